// Stand-in for an unidentified (obfuscated) library type that ConfigHolder takes.
package unnamed;

public class ConfigOptions {
}
