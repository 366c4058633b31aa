/*
 * Builder for ValueMessage that starts from that type's default instance. Each setter calls
 * copyOnWrite, writes through ValueMessage's static setter on this.instance, then returns the
 * builder for chaining.
 */
package unnamed;

public final class MessageBuilder extends AbstractMessageBuilder implements MessageLiteOrBuilder {
    /**
     * The marker argument is not read; both constructors start from the same default instance.
     */
    public MessageBuilder(BuilderMarker marker) {
        super(ValueMessage.getDefaultInstance());
    }

    public final MessageBuilder setStringField(String value) {
        copyOnWrite();
        ValueMessage.setStringField((ValueMessage) this.instance, value);
        return this;
    }

    public final MessageBuilder setLongField(long value) {
        copyOnWrite();
        ValueMessage.setLongField((ValueMessage) this.instance, value);
        return this;
    }

    public final MessageBuilder setBooleanField(boolean value) {
        copyOnWrite();
        ValueMessage.setBooleanField((ValueMessage) this.instance, value);
        return this;
    }

    public MessageBuilder () {
        super(ValueMessage.getDefaultInstance());
    }
}
