// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): the message MessageBuilder builds (a string, a long and a boolean field).
package unnamed;

public final class ValueMessage extends GeneratedMessageLite {
    private static final ValueMessage DEFAULT_INSTANCE = new ValueMessage();

    private String stringField = "";
    private long longField;
    private boolean booleanField;

    public static ValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setStringField(ValueMessage message, String value) {
        value.getClass();
        message.stringField = value;
    }

    public static void setLongField(ValueMessage message, long value) {
        message.longField = value;
    }

    public static void setBooleanField(ValueMessage message, boolean value) {
        message.booleanField = value;
    }

    @Override
    public Object J(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new ValueMessage();
            case 5:
                return new MessageBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            // Building message info (3) and getting the parser (7) land here and give null, where
            // generated code returns both.
            default:
                return null;
        }
    }
}
