/*
 * Starts non-null, and anything that assigns it must keep it non-null.
 */
package unnamed;

/**
 * Values the share screen reads. fallbackImageUri is decoded there and must not be null.
 */
public class ShareConstants {
    public static String fallbackImageUri = "";
}
