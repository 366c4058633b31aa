// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): the synthetic constructor marker of SettingsModule.
package unnamed;

public final class wa3 {
}
