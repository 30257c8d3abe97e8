/*
 * Drives the completed-downloads screen through MainActivity's downloads button and checks it
 * against the real test folder and the saved DownloadStore. It covers the two-column grid and the
 * empty view, opening and sharing a file by content URI, delete and clear confirmations, the
 * folder picker intent, and how saved files are recorded. Helpers open the screen, press a dialog
 * button and pick a row's popup menu item. Each step that posts work idles the main looper before
 * asserting.
 */
package com.webbrowser.videoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.store.DownloadStore;
import app.download.ui2.CompletedDownloadsFragment;
import app.download.ui2.DownloadsTabsFragment;

import com.browser.unblocking.site.videoDownloader.R;

import java.io.File;
import java.util.Arrays;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

public class CompletedDownloadsTest extends ScreenTest {
    /**
     * The content URI the tests expect for a.mp4 in the test folder, used by both the view and the
     * share intents.
     */
    static final String FILE_URI = "content://com.webbrowser.videoDownloader.fileprovider/external/VideoDownloader/a.mp4";

    CompletedDownloadsFragment open() {
        DownloadsTabsFragment tabs = tap(R.id.downloads_button, "downloadsTabs");
        return tabs.completedFragment;
    }

    /**
     * The dialog's click handler may post work, so the looper is idled before the caller checks
     * the result.
     */
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** Taps the row's menu button and picks the item. */
    void menu(CompletedDownloadsFragment completed, int itemId) {
        // Rows exist only after layout, so getChildAt(0) would be null without it.
        layout(completed.recyclerView);
        completed.recyclerView.getChildAt(0).findViewById(R.id.download_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // performIdentifierAction returns false when no item has that id, which fails the test
        // there.
        assertTrue(popup.getMenu().performIdentifierAction(itemId, 0));
    }

    @Test
    public void listsTheFolderInTwoColumnsOrShowsEmpty() throws Exception {
        file("a.mp4");
        file("b.mp4");
        CompletedDownloadsFragment completed = open();
        assertEquals(2, ((GridLayoutManager) completed.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.INVISIBLE, completed.emptyView.getVisibility());
        layout(completed.recyclerView);
        // Compared as sets, so the test does not depend on the order rows appear in.
        assertEquals(Set.of("a.mp4", "b.mp4"), Set.of(
                text(completed.recyclerView.getChildAt(0), R.id.downloadCompletedName),
                text(completed.recyclerView.getChildAt(1), R.id.downloadCompletedName)));

        new File(folder, "a.mp4").delete();
        new File(folder, "b.mp4").delete();
        // Back removes the screen, so open builds a new one that reads the now-empty folder and
        // shows the empty view.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, open().emptyView.getVisibility());
    }

    @Test
    public void thumbnailOpensTheFileAfterTheInterstitial() throws Exception {
        file("a.mp4");
        CompletedDownloadsFragment completed = open();
        layout(completed.recyclerView);
        // The click is expected to start the viewer at once, with a read grant so the receiving
        // app can open the content URI.
        completed.recyclerView.getChildAt(0).findViewById(R.id.downloadThumnail).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(FILE_URI), view.getData());
        assertEquals("video/*", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        File a = file("a.mp4");
        CompletedDownloadsFragment completed = open();
        menu(completed, R.id.download_delete);
        // Cancelling must leave the file on disk; the second round confirms and expects both the
        // file and its row gone.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists());

        menu(completed, R.id.download_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals(0, completed.fileAdapter.getItemCount());
    }

    @Test
    public void shareSendsTheContentUriWithTheAppLink() throws Exception {
        file("a.mp4");
        menu(open(), R.id.download_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(FILE_URI), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The share text is msg_share, a newline, then app_link followed directly by the package
        // name.
        assertEquals(activity.getString(R.string.msg_share) + "\n" + activity.getString(R.string.app_link)
                + "com.browser.unblocking.site.videoDownloader", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void clearEmptiesTheSavedList() throws Exception {
        file("a.mp4");
        file("b.mp4");
        DownloadStore store = new DownloadStore();
        store.files.add("old.mp4");
        store.save(activity);
        CompletedDownloadsFragment completed = open();
        // completed.files comes from the saved store, not the folder: old.mp4 is listed though no
        // such file was written.
        assertEquals(Arrays.asList("old.mp4"), completed.files);
        layout(completed.recyclerView);
        completed.rootView.findViewById(R.id.clearAllFinishedButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Clearing empties the stored list, read back from disk by load.
        assertTrue(DownloadStore.load(activity).files.isEmpty());
        // The folder's files stay listed.
        layout(completed.recyclerView);
        assertEquals(Set.of("a.mp4", "b.mp4"), Set.of(
                text(completed.recyclerView.getChildAt(0), R.id.downloadCompletedName),
                text(completed.recyclerView.getChildAt(1), R.id.downloadCompletedName)));
    }

    @Test
    public void goToFolderAsksForAVideoThere() {
        open().rootView.findViewById(R.id.goToFolder).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, intent.getAction());
        assertEquals(Uri.fromFile(folder), intent.getData());
        assertEquals("video/*", intent.getType());
    }

    /**
     * The toolbar item, unlike clearAllFinishedButton, deletes the folder's files themselves once
     * confirmed.
     */
    @Test
    public void toolbarClearsEveryFileAfterYes() throws Exception {
        file("a.mp4");
        file("b.mp4");
        CompletedDownloadsFragment completed = open();
        Toolbar toolbar = activity.findViewById(R.id.download_toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.clear_all_files, 0));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, folder.list().length);
        assertEquals(0, completed.fileAdapter.getItemCount());
    }

    @Test
    public void savedFileIsRecordedFirstAndToasted() throws Exception {
        file("old.mp4");
        DownloadsTabsFragment tabs = tap(R.id.downloads_button, "downloadsTabs");
        tabs.completedFragment.onFileSaved("old", "mp4");
        file("clip.mp4");
        tabs.completedFragment.onFileSaved("clip", "mp4");
        // onFileSaved joins name and type with a dot and records the newest first, so clip.mp4
        // comes before old.mp4.
        assertEquals(Arrays.asList("clip.mp4", "old.mp4"), DownloadStore.load(activity).files);
        RecyclerView list = tabs.completedFragment.recyclerView;
        layout(list);
        assertEquals(Set.of("clip.mp4", "old.mp4"), Set.of(text(list.getChildAt(0), R.id.downloadCompletedName),
                text(list.getChildAt(1), R.id.downloadCompletedName)));
        // Called on the tabs screen rather than its child; the expected toast shows the bare file
        // name without its type.
        tabs.onFileSaved("clip", "mp4");
        assertEquals("clip", ShadowToast.getTextOfLatestToast());
    }
}
