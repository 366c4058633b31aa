// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): QuoteConfig's builder.
package unnamed;

public final class ta8 extends AbstractMessageBuilder {

    public ta8(Object marker) {
        super(QuoteConfig.getDefaultInstance());
    }
}
