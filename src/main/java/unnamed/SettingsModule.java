package unnamed;

public final class SettingsModule extends h68 implements a88 {
   public SettingsModule(wa3 access) {
      super(pd3.M());
   }
}
