// Stand-in for an unidentified (obfuscated) library base class of DefaultHolder.
package unnamed;

public class HolderBase {

    protected HolderBase(Object value) {
    }
}
