// Stand-in for the protobuf-javalite runtime (its message info is blanked in these files, so the real runtime cannot serve them): GeneratedMessageLite.Builder under its obfuscated name.
package unnamed;

public abstract class h68 extends AbstractMessageBuilder {

    protected h68(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
