// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): EventMessage's repeated record enum.
package unnamed;

public enum EventRecord {
    UNSPECIFIED(0);

    private final int number;

    EventRecord(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    static EventRecord forNumber(int number) {
        for (EventRecord value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}
