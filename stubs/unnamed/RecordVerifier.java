// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): an enum verifier of EventMessage's message info.
package unnamed;

public final class RecordVerifier implements EnumValueVerifier {
    public static final RecordVerifier INSTANCE = new RecordVerifier();

    private RecordVerifier() {
    }
}
