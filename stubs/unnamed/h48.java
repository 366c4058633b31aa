// Stand-in for the protobuf-javalite runtime (its message info is blanked in these files, so the real runtime cannot serve them): AbstractMessageLite under its obfuscated name; f is addAll (no null elements).
package unnamed;

import java.util.List;

public final class h48 {

    private h48() {
    }

    public static void f(Iterable values, List list) {
        for (Object value : values) {
            if (value == null) {
                // Earlier elements stay added; the library rolls them back first.
                throw new NullPointerException("Element at index " + list.size() + " is null.");
            }
            list.add(value);
        }
    }
}
