package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's full-screen content callback: onAdDismissedFullScreenContent when
 * the ad is dismissed, onAdFailedToShowFullScreenContent when it failed to show.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
