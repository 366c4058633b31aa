// Stand-in for an internal bundle-writer interface of the Google Mobile Ads SDK (not on Maven Central),
// as AdTrackingBundleSetter implements it.
package unnamed;

public interface BundleWriter {
    void writeTo(Object bundle);
}
