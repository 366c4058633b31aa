/*
 * Value object for one server image, filled by ImageFetchTask, which passes null as the id when
 * the reply lacks one. Only the view count can change after construction.
 */
package unnamed;

/** One frame or sticker image from the server: its id, image url and view count (a numeric string). */
public class ImageItem {
    private final String id;
    private final String imageUrl;
    private String viewCount;

    public ImageItem(String id, String imageUrl, String viewCount) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.viewCount = viewCount;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
