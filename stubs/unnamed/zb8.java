// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): an enum verifier of QuoteConfig's message info.
package unnamed;

public final class zb8 implements EnumValueVerifier {
    public static final zb8 a = new zb8();

    private zb8() {
    }
}
