// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): converts EventMessage's stored record numbers back to EventRecord (unknown ones to UNSPECIFIED).
package unnamed;

public final class RecordConverter implements ListConverter {

    @Override
    public Object convert(Integer from) {
        EventRecord record = EventRecord.forNumber(from);
        return record == null ? EventRecord.UNSPECIFIED : record;
    }
}
