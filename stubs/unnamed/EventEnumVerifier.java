// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): an enum verifier of EventMessage's message info.
package unnamed;

public final class EventEnumVerifier implements EnumValueVerifier {
    public static final EventEnumVerifier INSTANCE = new EventEnumVerifier();

    private EventEnumVerifier() {
    }
}
