// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): EventMessage's details message.
package unnamed;

public final class EventDetails {
    private static final EventDetails DEFAULT_INSTANCE = new EventDetails();

    public static EventDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
