// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): the share-info message of QuoteConfig.
package unnamed;

public final class cb8 {
}
