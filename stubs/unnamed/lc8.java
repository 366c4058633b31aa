// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): an enum verifier of QuoteConfig's message info.
package unnamed;

public final class lc8 implements EnumValueVerifier {
    public static final lc8 a = new lc8();

    private lc8() {
    }
}
