// Stand-in for play-services-basement's R.string (obfuscated name), as ResourceUtils reads it:
// the id of its string common_google_play_services_unknown_issue, merged into the app's R.
package unnamed;

public final class x61 {
    public static final int a =
            com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R.string.common_google_play_services_unknown_issue;
}
