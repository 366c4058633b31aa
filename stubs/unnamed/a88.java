// Stand-in for the protobuf-javalite runtime (its message info is blanked in these files, so the real runtime cannot serve them): MessageLiteOrBuilder under its obfuscated name.
package unnamed;

public interface a88 extends MessageLiteOrBuilder {
}
