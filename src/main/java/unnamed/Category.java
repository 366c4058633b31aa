/*
 * Immutable value for one category as CategoryLoader parses it: the id may be null when the server
 * leaves it out, while the name and image URL default to "".
 */
package unnamed;

/** A frame or sticker category from the server. */
public class Category {
    private final String id;
    private final String name;
    private final String imageUrl;

    public Category(String id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
