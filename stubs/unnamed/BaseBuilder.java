// Stand-in for an unidentified (obfuscated) client-library builder interface that ClientConfigBuilder extends.
package unnamed;

public interface BaseBuilder {
}
