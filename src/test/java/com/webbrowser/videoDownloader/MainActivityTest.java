/*
 * Checks MainActivity's navigation: one downloads screen at a time registered in VDApp, the guide
 * as the start list, the history list in newest-first order, and back removing a screen before it
 * leaves the activity. Each test starts from the fresh activity and folder set up by ScreenTest.
 */
package com.webbrowser.videoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download.ui2.DownloadsPagerFragment;
import app.download.ui2.DownloadsTabsFragment;

import com.browser.unblocking.site.videoDownloader.R;

import org.junit.Test;

public class MainActivityTest extends ScreenTest {

    @Test
    public void opensOneDownloadsScreenAtATime() {
        DownloadsTabsFragment tabs = tap(R.id.downloads_button, "downloadsTabs");
        assertSame(tabs, VDApp.instance.downloadsFragment);
        // The child fragment's view sits directly inside the pager view that the tabs screen owns.
        assertSame(tabs.pager, tabs.completedFragment.getView().getParent());

        // onClick removes the registered screen before adding the new one, so the tabs screen and
        // its completed child are both gone.
        DownloadsPagerFragment pager = tap(R.id.progress_button, "downloadsPager");
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("downloadsTabs"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("downloadsCompleted"));
        assertSame(pager, VDApp.instance.downloadsFragment);
        assertSame(pager.progressPager, pager.progressFragment.getView().getParent());
    }

    @Test
    public void homeListShowsTheGuide() {
        RecyclerView list = activity.findViewById(R.id.home_list);
        layout(list);
        // Three guide steps plus the closing row that has no image, number or text.
        assertEquals(4, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("1", text(first, R.id.info_number));
        assertEquals(activity.getString(R.string.guide_1), text(first, R.id.info_text));
        assertEquals(activity.getString(R.string.guide_3), text(list.getChildAt(2), R.id.info_text));
        View last = list.getChildAt(3);
        // The closing row hides the step part and shows its own closing section instead.
        assertEquals(View.GONE, last.findViewById(R.id.top).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.last).getVisibility());
    }

    @Test
    public void historyListsSavedDownloadsNewestFirst() {
        VDApp.instance.historyManager.add("First", "http://localhost/1.mp4");
        VDApp.instance.historyManager.add("Second", "http://localhost/2.mp4");
        activity.findViewById(R.id.history_button).performClick();
        RecyclerView list = activity.findViewById(R.id.home_list);
        layout(list);
        assertEquals(2, list.getChildCount());
        // Second was added last, so it comes first; the text field holds the URL passed to add.
        assertEquals("Second", text(list.getChildAt(0), R.id.history_title));
        assertEquals("http://localhost/1.mp4", text(list.getChildAt(1), R.id.history_text));
    }

    @Test
    public void backRemovesTheDownloadsScreenThenLeaves() {
        tap(R.id.downloads_button, "downloadsTabs");
        // The first back removes the registered screen and clears the registration, so the
        // activity stays open.
        activity.onBackPressed();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("downloadsTabs"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("downloadsCompleted"));
        assertFalse(activity.isFinishing());
        // With nothing registered, removeDownloads returns false and back falls through to finish
        // the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
