// Stand-in for the protobuf-javalite runtime (its message info is blanked in these files, so the real runtime cannot serve them): Internal.IntList.
package unnamed;

import java.util.ArrayList;

public class ProtoList extends ArrayList<Integer> {
    private final boolean modifiable;

    ProtoList(boolean modifiable) {
        this.modifiable = modifiable;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public void addInt(int value) {
        // Only addInt checks this; inherited ArrayList writes bypass it, unlike the library.
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        add(value);
    }
}
