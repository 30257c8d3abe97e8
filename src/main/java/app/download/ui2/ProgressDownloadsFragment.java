/*
 * Shows the downloads started through download and runs each on its own DownloadManager thread.
 * download puts the item first in downloads, counts it in running, redraws the list if one exists
 * and tells progressListener. DownloadManager later calls onDownloadEnded on the main thread,
 * which redraws that row, hands a completed file to downloadsHost and the app's history, and calls
 * downloadsListener once running is back to 0. The three listener fields are used without null
 * checks, so they must be set before the first download.
 */
package app.download.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.download.DownloadItem;
import app.download.DownloadsListener;

import com.browser.unblocking.site.videoDownloader.R;
import com.webbrowser.videoDownloader.VDApp;
import com.webbrowser.videoDownloader.download.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the downloads started on this screen, newest first, and saves each through a
 * DownloadManager.
 */
public class ProgressDownloadsFragment extends BaseFragment {

    public interface ProgressListener {
        void onDataChanged();
    }

    public interface ProgressDownloadsHost {
        void onFileSaved(String filename, String mimeType);
    }

    /**
     * Also read by DownloadManager as the context for the media scan.
     */
    public Activity activity;
    public ProgressListener progressListener;
    public ProgressDownloadsHost downloadsHost;
    public DownloadsListener downloadsListener;

    public List<DownloadItem> downloads = new ArrayList<>();
    /**
     * Downloads started and not yet ended; progress is redrawn a last time when it falls to 0.
     */
    public int running;
    public ProgressAdapter progressAdapter;

    public ProgressDownloadsFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.downloads_progress, container, false);
        progressAdapter = new ProgressAdapter();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(progressAdapter);
        return list;
    }

    public ProgressAdapter getProgressAdapter() {
        return progressAdapter;
    }

    public void download(DownloadItem item) {
        // Inserting at index 0 shifts every earlier item down one position, which
        // notifyItemInserted(0) reports.
        downloads.add(0, item);
        running++;
        // Before onCreateView there is no adapter; the item is still kept and shows once the
        // adapter is built over the same list.
        if (progressAdapter != null)
            progressAdapter.notifyItemInserted(0);
        progressListener.onDataChanged();
        // Each call starts one more thread; nothing here limits how many run at once.
        new DownloadManager(this, item).start();
    }

    /**
     * Called on the main thread once the item is saved, or has failed and stays not completed.
     */
    public void onDownloadEnded(DownloadItem item) {
        if (progressAdapter != null)
            progressAdapter.notifyItemChanged(downloads.indexOf(item));
        // A failed item arrives with completed false, so it gets no host call and no history
        // entry.
        if (item.completed) {
            downloadsHost.onFileSaved(item.fileName, item.mimeType);
            // History stores the title and the source URL, not the saved file name.
            VDApp.instance.historyManager.add(item.title, item.url);
        }
        // Each download adds one and each end takes one, so with two started the first end leaves
        // 1 and the second reaches 0 and triggers the refresh.
        if (--running == 0)
            downloadsListener.refreshProgress();
    }

    public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ProgressViewHolder> {

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView stateView;

            public ProgressViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.progress_title);
                stateView = itemView.findViewById(R.id.progress_state);
            }
        }

        @NonNull
        @Override
        public ProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProgressViewHolder(LayoutInflater.from(activity).inflate(R.layout.downloads_progress_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProgressViewHolder holder, int position) {
            DownloadItem item = downloads.get(position);
            // The bytes saved so far are what the file holds now.
            long saved = new File(item.filePath).length();
            holder.titleView.setText(item.title);
            // The byte count is the format argument in both states; File.length gives 0 while the
            // file does not exist, as after a failed URL.
            holder.stateView.setText(activity.getString(item.completed ? R.string.download_completed : R.string.download_running, saved));
        }

        @Override
        public int getItemCount() {
            return downloads.size();
        }
    }
}
