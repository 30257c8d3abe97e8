/*
 * Hosts finished downloads: a banner ad on top, a one-page pager holding a
 * CompletedDownloadsFragment added under the tag "downloadsCompleted", and a toolbar menu that
 * asks before ClearFilesListener deletes the download folder's contents. The view is built once
 * and retained; the child gets this fragment as its refreshListener, and ClearDialogOwner gives
 * the dialog listener a path to completedFragment's adapter. onDestroy removes the child by that
 * same tag, and removeFragment pops the activity back stack, then removes this fragment. Creating
 * the view also registers this fragment as VDApp.instance.downloadsFragment, replacing whatever
 * was stored there.
 */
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;

import com.browser.unblocking.site.videoDownloader.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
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
     * The only page the adapter has; onViewCreated selects it.
     */
    public static final int DEFAULT_PAGE = 0;
    /**
     * Inflated once; later onCreateView calls return the same view, so the ad and child are not
     * added twice.
     */
    public View rootView;
    public ViewPager pager;

    /**
     * Created once in the first onCreateView; ClearFilesListener reaches its adapter through
     * ClearDialogOwner.tabsFragment.
     */
    public CompletedDownloadsFragment completedFragment;

    /**
     * The fragment framework needs a public no-argument constructor to recreate the fragment.
     */
    public DownloadsTabsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps rootView and completedFragment across configuration changes, which is what the
        // rootView null check relies on.
        setRetainInstance(true);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.downloads_c, container, false);

            // Set ad view
            LinearLayout adLayout = rootView.findViewById(R.id.llAdViewProgress);
            // The banner size comes from c.d.a.a_2.b for this activity and must be set before
            // loadAd.
            AdSize adSize = c.d.a.a_2.b(getActivity());
            AdView mAdView = new AdView(getActivity());
            mAdView.setAdUnitId(getString(R.string.banner));
            adLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdSize(adSize);
            mAdView.loadAd(adRequest);

            // requireActivity throws IllegalStateException when no activity is attached, stopping
            // here before this fragment registers itself globally.
            Objects.requireNonNull(requireActivity());
            // Makes this fragment reachable through the app object; the latest created downloads
            // screen wins.
            VDApp.instance.downloadsFragment = this;

            // Set ViewPager for completed items
            pager = rootView.findViewById(R.id.progress_pager);
            // The pager shows completedFragment as its single page.
            pager.setAdapter(new CompletedPagerAdapter());

            // Menu clicks on this toolbar go to ClearDialogOwner, whatever the item.
            Toolbar toolbar = rootView.findViewById(R.id.download_toolbar);

            // The menu's item asks first, then ClearFilesListener deletes every file of the folder.
            toolbar.setOnMenuItemClickListener(new ClearDialogOwner());
            completedFragment = new CompletedDownloadsFragment();
            // Must come before the child can clear, save or resume, because
            // CompletedDownloadsFragment calls it with no null check.
            completedFragment.refreshListener = this;

            // Uses the manager this fragment belongs to rather than its child manager, so the
            // child sits beside it and needs explicit removal in onDestroy.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Tag "downloadsCompleted" must match the lookup in onDestroy.
            ft.add(pager.getId(), completedFragment, "downloadsCompleted");
            // The commit is carried out later, so the child's view may not exist yet when
            // onViewCreated runs.
            ft.commit();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With one page this only resets the pager to it.
        pager.setCurrentItem(DEFAULT_PAGE);
    }

    /**
     * Removes the completed child by its tag so it does not outlive this fragment in the shared
     * manager.
     */
    @Override
    public void onDestroy() {
        // Remove fragment from view hierarchy
        Fragment f = getFragmentManager().findFragmentByTag("downloadsCompleted");
        // The child may already be gone, for example if the add never ran or was removed
        // elsewhere.
        if (f != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(f);
            ft.commit();
        }

        // Called after the removal is queued, so the lookup runs while this fragment is still
        // attached.
        super.onDestroy();
    }

    /**
     * Pops the top back stack entry, then removes this fragment in a separate transaction.
     */
    @Override
    public void removeFragment() {
        requireActivity().getSupportFragmentManager().popBackStack();

        FragmentTransaction ft = getFragmentManager().beginTransaction();

        ft.remove(this);
        ft.commit();
    }

    @Override
    public void onTabSelected() {
    }

    @Override
    public void onFileSaved(String filename, String mimeType) {
        // Only shows the name passed in; the completed list is not touched here.
        Toast.makeText(getContext(), filename, Toast.LENGTH_SHORT).show();
    }

    /**
     * The completed child calls this after clear, save and resume; this host does nothing with it.
     */
    @Override
    public void onDataChanged() {
    }

    /**
     * Single page whose object is the retained child; isViewFromObject matches it by the child's
     * own view.
     */
    public class CompletedPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // Returns the same instance for the one position instead of creating a page.
            return completedFragment;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Fragments are not destroyed when they are paged out
        }

        /**
         * The object is always completedFragment, so the cast holds; the match fails until the
         * child's view exists.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return ((Fragment) o).getView() == view;
        }
    }

    // Toolbar menu handler; dialog listeners reach this fragment through it
    public class ClearDialogOwner implements Toolbar.OnMenuItemClickListener {

        /**
         * Captures the outer fragment so ClearFilesListener can reach completedFragment and its
         * adapter.
         */
        final DownloadsTabsFragment tabsFragment = DownloadsTabsFragment.this;

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Yes runs ClearFilesListener; No passes a null listener, so the button only closes
            // the dialog.
            new AlertDialog.Builder(getActivity())
                    .setMessage(getString(R.string.ask_clear_files))
                    .setPositiveButton(getString(R.string.txt_yes), new ClearFilesListener(this))
                    .setNegativeButton(getString(R.string.txt_no), null)
                    .create().show();
            // Returning true marks every menu item click as handled, whichever item it was.
            return true;
        }
    }

}
