package unnamed;

/** Ids the editor keeps for the rest of the app. */
public class Constants {
    /** Id of the frame last picked in the editor's frame strip. */
    public static String selectedId;
}
