// Stand-in for Meta Audience Network (com.facebook.ads, not served here): a plain ad that never fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The AdChoices control: a plain, empty LinearLayout. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
