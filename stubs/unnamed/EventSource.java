// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): EventMessage's source enum.
package unnamed;

public enum EventSource {
    UNSPECIFIED(0);

    private final int number;

    EventSource(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public static EventSource forNumber(int number) {
        for (EventSource value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}
