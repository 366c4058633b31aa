// Stand-in for an unidentified (obfuscated) library listener type that ListenerHolder holds.
package unnamed;

public interface nd6 {
}
