package app.download.ui2;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;

import b.n.b.c0;
import b.n.b.m;

import com.browser.unblocking.site.videoDownloader.R;
import com.google.android.gms.ads.AdView;
import com.webbrowser.videoDownloader.VDApp;
import com.webbrowser.videoDownloader.activity.MainActivity;

import java.util.Objects;

/**
 * A {@link ViewPager} is used, which will host 1 fragment for completed downloads.
 */
public class DownloadsTabsFragment extends BaseFragment implements MainActivity.FragmentListener,
        ProgressDownloadsFragment.ProgressListener,
        CompletedDownloadsFragment.DataChangedListener,
        ProgressDownloadsFragment.ProgressDownloadsHost {

    /**
     * Index of the single completed page; the pager has no other.
     */
    public static final int DEFAULT_PAGE = 0;
    public View rootView;
    public ViewPager pager;

    public CompletedDownloadsFragment completedFragment;

    public DownloadsTabsFragment() {
    }

    @Override
    public View T(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        C0(true);

        // The view is built once and reused, so the ad and the completed child are added only on
        // the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.downloads_c, container, false);

            // Set ad view
            LinearLayout l = (LinearLayout) rootView.findViewById(R.id.llAdViewProgress);
            c.c.b.a.a.e_2 adRequest;
            c.c.b.a.a.f adSize;

            adSize = c.d.a.a_2.b(l());
            AdView mAdView = new AdView(l());
            mAdView.setAdUnitId(G(R.string.banner));
            l.addView(mAdView);
            c.c.b.a.a.e_2.a_2 adRequestBuilder = new c.c.b.a.a.e_2.a_2();

            adRequest = new c.c.b.a.a.e_2(adRequestBuilder);
            mAdView.setAdSize(adSize);
            mAdView.a(adRequest);

            Objects.requireNonNull(F0());
            VDApp.instance.downloadsFragment = this;

            // Set ViewPager for completed items
            pager = (ViewPager) rootView.findViewById(R.id.progress_pager);
            CompletedPagerAdapter adapter = new CompletedPagerAdapter();
            pager.setAdapter(adapter);

            Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.download_toolbar);

            // The menu's item asks first, then ClearFilesListener deletes every file of the folder.
            toolbar.setOnMenuItemClickListener(new ClearDialogOwner());
            completedFragment = new CompletedDownloadsFragment();
            completedFragment.refreshListener = this;

            c0 fm = s_2;
            b.n.b.a_2 ft = new b.n.b.a_2(fm);
            // Tag "downloadsCompleted" must match the lookup in U.
            ft.f(pager.getId(), completedFragment, "downloadsCompleted", 1);
            ft.c();
        }

        return rootView;
    }

    @Override
    public void l0(View view, Bundle savedInstanceState) {
        pager.setCurrentItem(0);
    }

    /**
     * Detaches the completed child so the next view creation can add it again under the same tag.
     */
    @Override
    public void U() {
        // Remove fragment from view hierarchy
        m f = s_2.I("downloadsCompleted");
        if (f != null) {
            c0 fm = s_2;
            b.n.b.a_2 ft = new b.n.b.a_2(fm);
            ft.l(f);
            ft.c();
        }

        E = true;
    }

    @Override
    public void removeFragment() {
        F0().q.L0();

        c0 fm = s_2;
        b.n.b.a_2 ft = new b.n.b.a_2(fm);

        ft.l(this);
        ft.c();
    }

    @Override
    public void onTabSelected() {
    }

    @Override
    public void onFileSaved(String filename, String mimeType) {
        // Shows only the saved file's name; the mime type is not used.
        Toast.makeText(o(), filename, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataChanged() {
    }

    public class CompletedPagerAdapter extends b.y.a.a_2 {

        @Override
        public int b() {
            return 1;
        }

        @Override
        public Object c(ViewGroup collection, int position) {
            return completedFragment;
        }

        @Override
        public void a(ViewGroup collection, int position, Object view) {
            // Fragments are not destroyed when they are paged out
        }

        @Override
        public boolean d(View view, Object o) {
            // A page matches a view only when that view is the fragment's own root view.
            return ((m) o).G == view;
        }
    }

    // Toolbar menu handler; dialog listeners reach this fragment through it
    public class ClearDialogOwner implements Toolbar.OnMenuItemClickListener {

        final DownloadsTabsFragment tabsFragment = DownloadsTabsFragment.this;

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            new AlertDialog.Builder(l())
                    .setMessage(G(R.string.ask_clear_files))
                    .setPositiveButton(G(R.string.txt_yes), new ClearFilesListener(this))
                    .setNegativeButton(G(R.string.txt_no), null)
                    .create().show();
            return true;
        }
    }

}
