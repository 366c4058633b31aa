/*
 * Final holder type built from a ConfigOptions argument; it keeps no fields.
 */
package unnamed;

public final class ConfigHolder {

  public ConfigHolder(ConfigOptions configOptions) {}
}
