// Stand-in for the protobuf-javalite runtime (its message info is blanked in these files, so the real runtime cannot serve them): GeneratedMessageLite.Builder.
package unnamed;

public abstract class AbstractMessageBuilder {
    protected final GeneratedMessageLite defaultInstance;
    protected GeneratedMessageLite instance;

    protected AbstractMessageBuilder(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance;
    }

    /** Gives the builder its own message before a write; the default instance is never written. */
    protected final void copyOnWrite() {
        if (instance == defaultInstance) {
            instance = (GeneratedMessageLite) defaultInstance.J(GeneratedMessageLite.NEW_MUTABLE_INSTANCE, null, null);
        }
    }
}
