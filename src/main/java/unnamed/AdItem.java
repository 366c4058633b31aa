/*
 * An immutable value object holding one custom ad's seven text fields exactly as read from the
 * settings file; a field the file leaves out arrives as an empty string, not null.
 */
package unnamed;

/**
 * One custom (house) ad of the ad settings: shown by AdLoader's custom interstitial, native and banner.
 */
public class AdItem {

    /**
     * All fields are final and set once in the constructor; nothing here checks the URLs.
     */
    private final String id, title, description, buttonText, bannerUrl, logoUrl, url;

    public AdItem(String id, String title, String description, String buttonText, String bannerUrl, String logoUrl, String url) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.bannerUrl = bannerUrl;
        this.logoUrl = logoUrl;
        this.url = url;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getButtonText() { return buttonText; }
    public String getBannerUrl() { return bannerUrl; }
    public String getLogoUrl() { return logoUrl; }
    public String getUrl() { return url; }
}
