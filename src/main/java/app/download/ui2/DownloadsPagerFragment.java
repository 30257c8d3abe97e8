package app.download.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.download.DownloadsListener;

import com.browser.unblocking.site.videoDownloader.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.webbrowser.videoDownloader.VDApp;
import com.webbrowser.videoDownloader.activity.MainActivity;

import java.util.Objects;

/**
 * A {@link ViewPager} is used, which will host 1 fragment for downloads in progress.
 */
public class DownloadsPagerFragment extends BaseFragment implements MainActivity.FragmentListener, DownloadsListener,
        ProgressDownloadsFragment.ProgressListener,
        CompletedDownloadsFragment.DataChangedListener,
        ProgressDownloadsFragment.ProgressDownloadsHost {

    public Activity activity;

    public ProgressDownloadsFragment progressFragment;

    public ViewPager progressPager;

    public Handler handler;
    public ProgressRefresher progressRefresher;

    public View rootView;


    public DownloadsPagerFragment(Activity activity) {
        this.activity = activity;
    }

    /**
     * Posts the one-second refresh loop anew, so a download that starts is redrawn while it runs.
     */
    @Override
    public void onDataChanged() {
        handler.removeCallbacks(progressRefresher);
        handler.post(progressRefresher);
    }

    /**
     * Cancels the pending one-second refresh loop, so progress is redrawn once here and not again
     * until the loop is posted anew.
     */
    public void refreshProgress() {
        // Stop the periodic refresh and update the progress once on the UI thread
        handler.removeCallbacks(progressRefresher);
        // activity, not getActivity(): downloads may end after this screen was removed and
        // detached.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getFragmentManager() is null once this screen is detached, and the fragment
                // manager may have dropped the progress fragment, so both come before touching the
                // adapter.
                if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("downloadsInProgress") != null) {
                    if (progressFragment.getProgressAdapter() != null)
                        progressFragment.getProgressAdapter().notifyItemChanged(0);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        setRetainInstance(true);

        // The view is built only on the first call; later calls hand back the same root, so the
        // ad, handler and child fragment are never created twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.downloads, container, false);

            // Set ad view
            LinearLayout adLayout = rootView.findViewById(R.id.llAdView);
            AdSize adSize = c.d.a.a_2.b(this.activity);
            AdView mAdView = new AdView(this.activity);
            mAdView.setAdUnitId(getString(R.string.banner));
            adLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdSize(adSize);
            mAdView.loadAd(adRequest);

            Objects.requireNonNull(requireActivity());
            // Registers this fragment app-wide; a later fragment doing the same replaces it.
            VDApp.instance.downloadsFragment = this;

            // The refresher reposts itself on this handler, so it has to exist before
            // refreshProgress or ProgressRefresher runs.
            this.handler = new Handler(Looper.getMainLooper());
            this.progressRefresher = new ProgressRefresher();

            // Set ViewPager for progress items
            progressPager = rootView.findViewById(R.id.progress_pager);
            progressPager.setAdapter(new ProgressPagerAdapter());

            progressFragment = new ProgressDownloadsFragment(this.activity);
            progressFragment.progressListener = this;

            FragmentTransaction ft = getFragmentManager().beginTransaction();

            // The tag "downloadsInProgress" is what refreshProgress, ProgressRefresher and onDestroy
            // look the child up by; all four must stay in step.
            ft.add(progressPager.getId(), progressFragment, "downloadsInProgress");
            ft.commit();

            // The host and listener are wired after the commit call, so code in the child that
            // runs before this sees them unset.
            progressFragment.downloadsHost = this;
            progressFragment.downloadsListener = this;
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter always reports one page, so index 0 is the only valid item.
        progressPager.setCurrentItem(0);
    }

    /**
     * Detaches the progress child before the view goes away, so a later onCreateView call re-adds it
     * under the same tag without a duplicate.
     */
    @Override
    public void onDestroy() {
        // Remove progressFragment from view hierarchy
        Fragment f = getFragmentManager().findFragmentByTag("downloadsInProgress");
        if (f != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(f);
            ft.commit();
        }

        super.onDestroy();
    }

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
    }

    /**
     * Redraws the first progress item, then reposts itself every 1000 ms; the repost happens even
     * when the lookup finds nothing, so only removeCallbacks ends the loop.
     */
    public class ProgressRefresher implements Runnable {
        @Override
        public void run() {
            // getFragmentManager() can be null
            if (getFragmentManager() != null) {
                if (getFragmentManager().findFragmentByTag("downloadsInProgress") != null) {
                    if (progressFragment.getProgressAdapter() != null) {
                        progressFragment.getProgressAdapter().notifyItemChanged(0);
                    }
                }
            }

            // Each run schedules the next, giving one refresh per second until refreshProgress
            // removes it.
            handler.postDelayed(this, 1000);
        }
    }

    /**
     * Exactly one page, always the same progress fragment; destroy does nothing, so the fragment
     * outlives paging.
     */
    public class ProgressPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            return progressFragment;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Fragments are not destroyed when they are paged out
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // A page matches a view only when that view is the fragment's own root view.
            return ((Fragment) o).getView() == view;
        }
    }
}
