// Stand-in for a generated protobuf type of the app (no library has it; only what the fragments use): the enum-number lookup of EventMessage's int enums (stored as number - 1; 0 = unknown).
package unnamed;

public final class EnumNumbers {

    private EnumNumbers() {
    }

    public static int toEnumNumber(int storedValue) {
        return storedValue >= 0 ? storedValue + 1 : 0;
    }
}
