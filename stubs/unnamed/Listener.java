// Stand-in for an unidentified (obfuscated) client-library type that ClientConfigBuilder names.
package unnamed;

public class Listener {
}
