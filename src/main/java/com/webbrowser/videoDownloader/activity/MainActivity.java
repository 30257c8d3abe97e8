package com.webbrowser.videoDownloader.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.guide.GuideItem;
import app.download.ui.GuideAdapter;
import app.download.ui.HistoryAdapter;
import app.download.ui2.DownloadsPagerFragment;
import app.download.ui2.DownloadsTabsFragment;

import com.browser.unblocking.site.videoDownloader.R;
import com.webbrowser.videoDownloader.VDApp;

import java.util.Arrays;

/**
 * The start: the guide as the home list, and buttons for the completed downloads, the downloads
 * in progress and the history. One downloads screen is shown at a time, since both screens' children
 * look their container up by the same pager id.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * A downloads screen; the one shown registers itself as VDApp.instance.downloadsFragment.
     */
    public interface FragmentListener {
        void removeFragment();

        void onTabSelected();

        void onFileSaved(String filename, String mimeType);
    }

    public RecyclerView homeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        homeList = findViewById(R.id.home_list);
        homeList.setLayoutManager(new LinearLayoutManager(this));
        // Four rows: three steps and the closing row, as MainActivityTest checks.
        homeList.setAdapter(new GuideAdapter(this, Arrays.asList(
                new GuideItem(R.drawable.guide_1, "1", getString(R.string.guide_1)),
                new GuideItem(R.drawable.guide_2, "2", getString(R.string.guide_2)),
                new GuideItem(R.drawable.guide_3, "3", getString(R.string.guide_3)),
                // The closing row: its text is in guide_item's closing layout.
                new GuideItem(0, null, null))));
        findViewById(R.id.downloads_button).setOnClickListener(this);
        findViewById(R.id.progress_button).setOnClickListener(this);
        findViewById(R.id.history_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every button first removes the shown downloads screen, so two screens never share the
        // pager id.
        removeDownloads();
        if (v.getId() == R.id.downloads_button) {
            showDownloads(new DownloadsTabsFragment(), "downloadsTabs");
        } else if (v.getId() == R.id.progress_button) {
            showDownloads(new DownloadsPagerFragment(this), "downloadsPager");
        } else {
            // History swaps the home list's adapter from the guide to the history.
            HistoryAdapter adapter = new HistoryAdapter(this, VDApp.instance.historyManager.items);
            // Set separately, since the constructor takes only the list.
            adapter.historyManager = VDApp.instance.historyManager;
            homeList.setAdapter(adapter);
        }
    }

    /**
     * The screen registers itself in VDApp when its view is made.
     */
    public void showDownloads(Fragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // add, not replace: the removal in onClick is what keeps one screen shown. commit is
        // asynchronous, so the tag is found only after the main looper runs.
        ft.add(R.id.fragment_container, fragment, tag);
        ft.commit();
    }

    /**
     * Removes the registered downloads screen; false when none is shown.
     */
    public boolean removeDownloads() {
        // Null before any screen opens and after one was removed.
        if (VDApp.instance.downloadsFragment == null) {
            return false;
        }
        // The screen removes itself; clearing the field after it makes the next back leave the
        // activity.
        VDApp.instance.downloadsFragment.removeFragment();
        VDApp.instance.downloadsFragment = null;
        return true;
    }

    @Override
    public void onBackPressed() {
        // The first back only closes the downloads screen; with none shown, back acts as usual and
        // finishes.
        if (!removeDownloads()) {
            super.onBackPressed();
        }
    }
}
