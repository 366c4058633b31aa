// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): an enum verifier of EventMessage's message info.
package unnamed;

public final class EventSourceVerifier implements EnumValueVerifier {
    public static final EventSourceVerifier INSTANCE = new EventSourceVerifier();

    private EventSourceVerifier() {
    }
}
