// Stand-in for the protobuf-javalite runtime (its message info is blanked in these files, so the real runtime cannot serve them): Internal.ListAdapter.Converter.
package unnamed;

public interface ListConverter {
    Object convert(Integer from);
}
