/*
 * Handles a tap on a download's thumbnail by showing the adapter's loaded interstitial ad first,
 * then opening the file at the stored position once the ad is dismissed or fails to show. When no
 * ad is loaded, the file opens at once. After a shown ad ends either way, a fresh ad load is
 * requested for the next tap.
 */
package app.download.ui;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class DownloadItemClickListener implements View.OnClickListener {
    public final DownloadsAdapter adapter;
    public final int position;

    public DownloadItemClickListener(final DownloadsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Log.d("Kestan", "item click = " + position);
        // The field is null until an asynchronous load succeeds, and again after a failed load, so
        // this check reflects whatever the latest load left.
        if (adapter.interstitialAd != null) {
            adapter.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    DownloadsAdapter.openFile(adapter, position);
                    adapter.loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    DownloadsAdapter.openFile(adapter, position);
                    adapter.loadInterstitialAd();

                }

            });
            adapter.interstitialAd.show(adapter.activity);
        } else {
            DownloadsAdapter.openFile(adapter, this.position);
        }
    }
}
