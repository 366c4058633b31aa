// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): the synthetic constructor marker of MessageBuilder.
package unnamed;

public final class BuilderMarker {
}
