// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): EventMessage's builder.
package unnamed;

public final class EventBuilder extends AbstractMessageBuilder {

    public EventBuilder(Object marker) {
        super(EventMessage.getDefaultInstance());
    }
}
