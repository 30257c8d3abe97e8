/*
 * Base of the screen tests: before each test it grants read permission, points external storage at
 * a temp folder shared by the whole run, empties the public VideoDownloader folder, and starts
 * MainActivity. Helpers idle the main looper, tap a start button and fetch the tagged fragment,
 * write small files into the folder, lay a view out at a fixed size, and read a child's text.
 */
package com.webbrowser.videoDownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.webbrowser.videoDownloader.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts MainActivity with read permission and an empty public download folder inside external storage. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /** One storage folder for the whole run, since FileProvider keeps the roots it saw first. */
    static final Path STORAGE = Paths.get(System.getProperty("java.io.tmpdir"), "videoDownloader-" + ProcessHandle.current().pid());

    protected MainActivity activity;
    protected File folder;

    @Before
    public void startApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The storage root and the public directory both point at STORAGE, so the folder below
        // resolves inside it.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE);
        folder = Environment.getExternalStoragePublicDirectory("VideoDownloader");
        folder.mkdirs();
        // STORAGE outlives each test, so files left by earlier tests are removed here.
        for (File old : folder.listFiles()) {
            old.delete();
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fragment transactions and posted clicks run only when the paused main looper is idled.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a MainActivity button; returns the fragment that then has the tag. */
    @SuppressWarnings("unchecked")
    protected <T> T tap(int buttonId, String tag) {
        activity.findViewById(buttonId).performClick();
        // commit only schedules the transaction, so the fragment is not findable by tag until the
        // looper runs.
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected File file(String name) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes give each test file a non-zero length.
            out.write(new byte[] {1, 2, 3});
        }
        return file;
    }

    protected static void layout(View view) {
        // A fixed 480 by 2000 pixel size makes a RecyclerView create its rows, so getChildAt works
        // afterwards.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
        idle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
