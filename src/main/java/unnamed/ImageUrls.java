package unnamed;

/** Images the editor loads by address. */
public class ImageUrls {
    /**
     * Frame shown while the editor's frame strip loads: none, so the loading placeholder shows
     * until the frame tapped in the grid arrives.
     */
    public static String BACKGROUND;
}
