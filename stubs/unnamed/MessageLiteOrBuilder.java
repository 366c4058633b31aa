// Stand-in for the protobuf-javalite runtime (its message info is blanked in these files, so the real runtime cannot serve them): MessageLiteOrBuilder.
package unnamed;

public interface MessageLiteOrBuilder {
}
