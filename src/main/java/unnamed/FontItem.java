/*
 * Holds one immutable font file name, which FontAdapter resolves against the assets' fontfile
 * folder.
 */
package unnamed;

/**
 * One entry of the text sticker's font list: a font file under assets/fontfile/.
 */
public class FontItem {
    private final String fileName;

    public FontItem(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
