package c.d.a;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for the helper that picks a banner ad size (obfuscated name): the activity's width in
 * dp by a standard 50 dp banner height.
 */
public class a_2 {
    public static AdSize b(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new AdSize((int) (metrics.widthPixels / metrics.density), 50);
    }
}
