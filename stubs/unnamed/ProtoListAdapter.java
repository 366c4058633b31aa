// Stand-in for the protobuf-javalite runtime (its message info is blanked in these files, so the real runtime cannot serve them): Internal.ListAdapter: a read-only view of a list, each element converted.
package unnamed;

import java.util.AbstractList;

public class ProtoListAdapter extends AbstractList<Object> {
    private final ProtoList from;
    private final ListConverter converter;

    public ProtoListAdapter(ProtoList from, ListConverter converter) {
        this.from = from;
        this.converter = converter;
    }

    @Override
    public Object get(int index) {
        return converter.convert(from.get(index));
    }

    @Override
    public int size() {
        return from.size();
    }
}
