/*
 * Passes pd3's default instance to the AbstractMessageBuilder superclass constructor.
 */
package unnamed;

public final class SettingsModule extends AbstractMessageBuilder implements MessageLiteOrBuilder {
   public SettingsModule(wa3 access) {
      super(pd3.getDefaultInstance());
   }
}
