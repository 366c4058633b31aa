// Stand-in for the protobuf-javalite runtime (its message info is blanked in these files, so the real runtime cannot serve them): ByteString under its obfuscated name; n is the empty one.
package unnamed;

public final class b58 {
    public static final b58 n = new b58();

    private b58() {
    }
}
