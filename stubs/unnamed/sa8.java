// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): an enum verifier of QuoteConfig's message info.
package unnamed;

public final class sa8 implements EnumValueVerifier {
    public static final sa8 a = new sa8();

    private sa8() {
    }
}
