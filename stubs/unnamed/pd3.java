// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): the message SettingsModule builds.
package unnamed;

public final class pd3 extends GeneratedMessageLite {
    private static final pd3 DEFAULT_INSTANCE = new pd3();

    public static pd3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object J(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new pd3();
            case 5:
                return new SettingsModule(null);
            case 6:
                return DEFAULT_INSTANCE;
            // Message info (3) and parser (7) give null; generated code returns both.
            default:
                return null;
        }
    }
}
