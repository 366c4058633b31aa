// Stand-in for the protobuf-javalite runtime (its message info is blanked in these files, so the real runtime cannot serve them): Internal.ProtobufList under its obfuscated name (b() is isModifiable).
package unnamed;

import java.util.ArrayList;

public class w68 extends ArrayList<Object> {
    private final boolean modifiable;

    w68(boolean modifiable) {
        this.modifiable = modifiable;
    }

    public boolean b() {
        return modifiable;
    }

    @Override
    public boolean add(Object value) {
        // Only add checks; addAll, set and remove still write, unlike the library.
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        return super.add(value);
    }
}
