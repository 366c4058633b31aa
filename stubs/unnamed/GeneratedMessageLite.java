// Stand-in for the protobuf-javalite runtime (its message info is blanked in these files, so the real runtime cannot serve them):
// GeneratedMessageLite under its obfuscated method names. J(method, ...) is the generated dispatch; method is
// the operation's ordinal + 1 (1 get memoized is-initialized, 3 build message info, 4 new mutable instance,
// 5 new builder, 6 get default instance).
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite {
    static final int NEW_MUTABLE_INSTANCE = 4;
    static final int NEW_BUILDER = 5;

    private static final Map<Class<?>, GeneratedMessageLite> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public abstract Object J(int method, Object arg0, Object arg1);

    /** createBuilder */
    protected final Object i() {
        return J(NEW_BUILDER, null, null);
    }

    /** emptyIntList: an empty list that must be copied before it is written */
    protected static ProtoList r() {
        return new ProtoList(false);
    }

    /** mutableCopy */
    protected static ProtoList s(ProtoList list) {
        ProtoList copy = new ProtoList(true);
        copy.addAll(list);
        return copy;
    }

    /** registerDefaultInstance */
    protected static void E(Class<?> type, GeneratedMessageLite defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    /** newMessageInfo: the field layout string and its objects */
    protected static Object A(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        // Nothing is parsed here; the library wraps these in a message info object that reads the
        // layout.
        return new Object[] {info, objects};
    }

    /** parseFrom: empty input is the empty message; fields could only be read through a message info */
    protected static GeneratedMessageLite n(GeneratedMessageLite defaultInstance, byte[] bytes) {
        // Any bytes throw here, where the library decodes them, and empty input gives a fresh
        // mutable instance.
        if (bytes.length > 0) {
            throw new IllegalArgumentException("no message info to read " + defaultInstance.getClass().getName());
        }
        return (GeneratedMessageLite) defaultInstance.J(NEW_MUTABLE_INSTANCE, null, null);
    }
}
