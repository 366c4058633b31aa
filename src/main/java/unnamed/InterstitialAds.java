package unnamed;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.internal.bench.Benchmark;

/**
 * Contains APIs for show behavior for {@link InterstitialAd}
 */
public final class InterstitialAds {

  /**
   * Builds the show config for {@link InterstitialAd}.
   *
   * @param builder show config builder with show behaviors configured
   * @return The show config for {@link InterstitialAd}.
   */
  @Benchmark(warnAtMillis = 1, failAtMillis = 5)
  public static FullScreenAd.ShowAdConfig show(
      InterstitialAd.InterstitialAdShowConfigBuilder builder) {
    return builder.build();
  }
}
