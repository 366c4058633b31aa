/*
 * Protocol-buffer-lite style message holding timing, counter, enum-coded and nested-detail fields
 * for one event, plus a list of record numbers. Each static setter writes its field and sets that
 * field's own presence bit in bitField0, and getters return defaults instead of null or zero enum
 * codes. Enum-like int fields are stored minus one and mapped back on read, while records are
 * stored as ints and read through an adapter. The static initializer creates and registers the
 * shared default instance that newBuilder, parseFrom and J rely on.
 */
package unnamed;

import java.util.List;

public final class EventMessage extends GeneratedMessageLite
    implements MessageLiteOrBuilder {

  /**
   * Presence bits, one per setter: 0x1 timestamp, 0x2 kind, 0x4 elapsed, 0x8 cpu, 0x10 details,
   * 0x20 status, 0x40 phase, 0x80 result, 0x100 sample count, 0x200 reason, 0x400 source, 0x800
   * byte count. The code here only ORs bits in and never clears them.
   */
  private int bitField0;
  private long timestampMicros;

  public final long getTimestampMicros() {
    return timestampMicros;
  }

  public static void setTimestampMicros(EventMessage message, long value) {
    message.bitField0 |= 0x00000001;
    message.timestampMicros = value;
  }

  private int kindValue;

  /** Stored values are one less than the enum number; unknown numbers read as 1. */
  public final int getKind() {
    int result = EnumNumbers.toEnumNumber(kindValue);
    return result == 0 ? 1 : result;
  }

  public static void setKind(EventMessage message, int value) {
    // Stores the number minus one, so setKind(m, 3) keeps 2 in kindValue, and getKind converts it
    // back through EnumNumbers.
    message.kindValue = value - 1;
    message.bitField0 |= 0x00000002;
  }

  private long elapsedMicros;

  public final long getElapsedMicros() {
    return elapsedMicros;
  }

  public static void setElapsedMicros(EventMessage message, long value) {
    message.bitField0 |= 0x00000004;
    message.elapsedMicros = value;
  }

  private long cpuMicros;

  public final long getCpuMicros() {
    return cpuMicros;
  }

  public static void setCpuMicros(EventMessage message, long value) {
    message.bitField0 |= 0x00000008;
    message.cpuMicros = value;
  }

  private int statusValue;

  /**
   * Same scheme as getKind: statusValue holds the number minus one, and a zero conversion reads as
   * 1. The phase, result and reason fields follow the same pattern.
   */
  public final int getStatus() {
    int result = EnumNumbers.toEnumNumber(statusValue);
    return result == 0 ? 1 : result;
  }

  public static void setStatus(EventMessage message, int value) {
    message.statusValue = value - 1;
    message.bitField0 |= 0x00000020;
  }

  private int phaseValue;

  public final int getPhase() {
    int result = EnumNumbers.toEnumNumber(phaseValue);
    return result == 0 ? 1 : result;
  }

  public static void setPhase(EventMessage message, int value) {
    message.phaseValue = value - 1;
    message.bitField0 |= 0x00000040;
  }

  private int resultValue;

  public final int getResult() {
    int result = EnumNumbers.toEnumNumber(resultValue);
    return result == 0 ? 1 : result;
  }

  public static void setResult(EventMessage message, int value) {
    message.resultValue = value - 1;
    message.bitField0 |= 0x00000080;
  }

  private int sampleCount;

  public final int getSampleCount() {
    return sampleCount;
  }

  public static void setSampleCount(EventMessage message, int value) {
    message.bitField0 |= 0x00000100;
    message.sampleCount = value;
  }

  private int reasonValue;

  public final int getReason() {
    int result = EnumNumbers.toEnumNumber(reasonValue);
    return result == 0 ? 1 : result;
  }

  public static void setReason(EventMessage message, int value) {
    message.reasonValue = value - 1;
    message.bitField0 |= 0x00000200;
  }

  private EventDetails details_;

  public final EventDetails getDetails() {
    // An unset details field reads as the shared EventDetails default rather than null.
    return details_ == null ? EventDetails.getDefaultInstance() : details_;
  }

  public static void setDetails(EventMessage message, EventDetails value) {
    // Calling getClass() on a null value throws NullPointerException before any field changes, so
    // this setter never stores null in details_ and sets no 0x10 bit on failure.
    value.getClass();
    message.details_ = value;
    message.bitField0 |= 0x00000010;
  }

  private int sourceValue;

  public final EventSource getSource() {
    // When EventSource.forNumber returns null for the stored number, UNSPECIFIED is returned
    // instead.
    EventSource result = EventSource.forNumber(sourceValue);
    return result == null ? EventSource.UNSPECIFIED : result;
  }

  public static void setSource(EventMessage message, EventSource value) {
    // Stores the enum's number as-is, with no minus-one shift, unlike the int enum setters above.
    message.sourceValue = value.getNumber();
    message.bitField0 |= 0x00000400;
  }

  private long byteCount;

  public static void setByteCount(EventMessage message, long value) {
    message.bitField0 |= 0x00000800;
    message.byteCount = value;
  }

  private ProtoList records =
      GeneratedMessageLite.r();

  /** Read-only view of the records, converted back from their stored numbers. */
  public final List getRecordsList() {
    return new ProtoListAdapter(records, messageInfo);
  }

  /**
   * Every element must be an EventRecord, or the cast throws. Each element is stored as its
   * getNumber() int. A null element throws NullPointerException partway through, leaving the
   * earlier elements added.
   */
  public static void addAllRecords(EventMessage message, Iterable values) {
    ProtoList records = message.records;
    // A list that reports itself unmodifiable is swapped for the value of
    // GeneratedMessageLite.s(records) before any element is added.
    if (!records.isModifiable()) {
      message.records = GeneratedMessageLite.s(records);
    }
    for (EventRecord value : (Iterable<EventRecord>) values) {
      // Writes through message.records rather than the local variable, so additions land in the
      // swapped list when a swap happened.
      message.records.addInt(value.getNumber());
    }
  }

  static {
    // DEFAULT_INSTANCE is a blank static final assigned here, before its textual declaration.
    // messageInfo is initialized later in textual order, so it is still null while this block
    // runs.
    EventMessage defaultInstance = new EventMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.E(EventMessage.class, defaultInstance);
  }

  public static EventMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final EventMessage DEFAULT_INSTANCE;

  public static EventBuilder newBuilder() {
    return (EventBuilder) DEFAULT_INSTANCE.i();
  }

  public static EventMessage parseFrom(byte[] bytes) {
    return (EventMessage) GeneratedMessageLite.n(DEFAULT_INSTANCE, bytes);
  }

  @Override
  public final Object J(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 0:
        {
          return (byte) 1;
        }
      case 2:
        {
          // The single enum verifier instance appears at five positions in objects, alongside the
          // record and source verifiers.
          EnumValueVerifier enumVerifier = EventEnumVerifier.INSTANCE;
          Object[] objects =
              new Object[] {
                "",
                "",
                "",
                enumVerifier,
                "",
                "",
                "",
                RecordVerifier.INSTANCE,
                "",
                "",
                enumVerifier,
                "",
                enumVerifier,
                "",
                enumVerifier,
                "",
                "",
                enumVerifier,
                "",
                EventSourceVerifier.INSTANCE,
                "",
              };
          String info =
              "";
          return GeneratedMessageLite.A(DEFAULT_INSTANCE, info, objects);
        }
      case 3:
        {
          return new EventMessage();
        }
      case 4:
        {
          return new EventBuilder(null);
        }
      case 5:
        {
          return DEFAULT_INSTANCE;
        }
      default:
        return null;
    }
  }

  /**
   * Converter that getRecordsList hands to ProtoListAdapter; one instance is shared by every
   * message.
   */
  private static final ListConverter messageInfo = new RecordConverter();
}
