/*
 * Declares the callbacks an ad source invokes on its listener: lifecycle steps, clicks and
 * impressions, custom and app events, window visibility, and video progress.
 */
package unnamed;

/** Listener for ad lifecycle events. */
public interface AdEventListener {

  void onAdLoaded();

  void onAdOpened();

  void onAdClosed();

  void onAdClicked();

  void onAdImpression();

  void onAdLeftApplication();

  void onCustomEvent(String event, String data);

  void onWindowVisibilityChanged(int visibility);
  void onAppEvent(String name, String info);
  void onProgress(int current, int duration);
  void onVideoStart();
  void onVideoEnd();
}
