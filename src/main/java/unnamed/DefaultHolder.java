/*
 * HolderBase subclass whose protected constructor passes null to the base constructor.
 */
package unnamed;

public final class DefaultHolder extends HolderBase {

  protected DefaultHolder() {
    super(null);
  }

}
