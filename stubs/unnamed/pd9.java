// Stand-in for an unidentified (obfuscated) library type that EventHandler takes.
package unnamed;

public class pd9 {
}
