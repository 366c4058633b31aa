// Stand-in for the protobuf-javalite runtime (its message info is blanked in these files, so the real runtime cannot serve them): GeneratedMessageLite under its obfuscated name, with the ProtobufList helpers QuoteConfig calls.
package unnamed;

public abstract class k68 extends GeneratedMessageLite {

    /** emptyProtobufList: an empty list that must be copied before it is written */
    protected static w68 w() {
        // A new list each call; the library returns one shared empty list.
        return new w68(false);
    }

    /** mutableCopy */
    protected static w68 y(w68 list) {
        w68 copy = new w68(true);
        copy.addAll(list);
        return copy;
    }
}
