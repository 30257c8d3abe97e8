package c.c.b.a.a.a0;

import android.app.Activity;
import android.content.Context;

import c.c.b.a.a.e_2;
import c.c.b.a.a.k;

/**
 * Stand-in for the ad service's interstitial ad (obfuscated name), with no network: a load
 * reports a loaded ad at once, and showing it reports it dismissed at once.
 */
public class a_2 {
    public k callback;

    public static void a(Context context, String adUnitId, e_2 adRequest, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    public void b(k callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        if (callback != null) {
            callback.a();
        }
    }
}
