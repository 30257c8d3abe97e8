package app.download.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.browser.unblocking.site.videoDownloader.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists downloaded files and shows an interstitial ad, when one has loaded, before opening a file.
 */
public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.DownloadViewHolder> {
    public Context context;
    public Activity activity;
    /**
     * Stays null until a load succeeds and is set back to null on failure. Callers check for null
     * before showing it.
     */
    public InterstitialAd interstitialAd;
    public List<File> files;

    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public ImageView menuButton;
        public TextView nameText;


        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.downloadCompletedName);
            this.thumbnailView = itemView.findViewById(R.id.downloadThumnail);
            this.menuButton = itemView.findViewById(R.id.download_menu);

        }
    }

    public DownloadsAdapter(List<File> files, Context context, Activity activity) {
        this.files = files;
        this.context = context;
        this.activity = activity;
        // Starts loading the ad when the adapter is built, so one may be ready by the first tap.
        loadInterstitialAd();
    }

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.downloads_completed_item, parent, false);
        return new DownloadViewHolder(view);
    }


    @Override
    public void onBindViewHolder(DownloadViewHolder holder, final int position) {
        // Uses the file name only. The full path is passed to Glide for the thumbnail.
        holder.nameText.setText(files.get(position).getName());
        File file = files.get(position).getAbsoluteFile();
        Glide.with(this.context).load(file.getAbsolutePath()).into(holder.thumbnailView);
        // The listeners capture the bound position. If the list changes without a rebind, they
        // point at the old index.
        holder.thumbnailView.setOnClickListener(new DownloadItemClickListener(this, position));
        holder.menuButton.setOnClickListener(new DownloadMenuOpenListener(this, position));

    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    /**
     * Called again after each ad is shown or fails, so a new ad is requested for the next open.
     */
    public final void loadInterstitialAd() {
        InterstitialAd.load(this.context, this.context.getResources().getString(R.string.intersititial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                DownloadsAdapter.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                DownloadsAdapter.this.interstitialAd = ad;
            }
        });

    }

    /**
     * Reads the public download folder again and replaces the list. If the folder is missing or
     * can't be read, the old list stays as it was.
     */
    public void reloadFiles() {
        File file = new File(Environment.getExternalStoragePublicDirectory(this.context.getResources().getString(R.string.download_folder)).getAbsolutePath());
        // listFiles() returns null when the path is missing or cannot be read.
        File[] listed = file.listFiles();
        if (listed != null) {
            this.files = new ArrayList<>(Arrays.asList(listed));
            // Notify the adapter's observers that the whole list changed.
            notifyDataSetChanged();
        }
    }

    /**
     * Opens the file at position in a video viewer, using a content URI rather than a file path.
     */
    public static void openFile(DownloadsAdapter downloadsAdapter, int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Content URI for the file through the app's file provider.
        intent.setDataAndType(FileProvider.getUriForFile(downloadsAdapter.context, "com.webbrowser.videoDownloader.fileprovider", downloadsAdapter.files.get(position)), "video/*");
        // So the receiving app can read the provider URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        downloadsAdapter.context.startActivity(intent);
    }
}
