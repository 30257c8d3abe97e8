package com.webbrowser.videoDownloader.download;

import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.download.DownloadItem;
import app.download.MediaScanListener;
import app.download.ui2.ProgressDownloadsFragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves one download: copies item.url to item.filePath off the main thread, has the media scanner
 * index the saved file, then hands the item back to the fragment on the main thread. A URL that
 * fails leaves the item not completed.
 */
public class DownloadManager implements Runnable {
    public final ProgressDownloadsFragment fragment;
    public final DownloadItem item;
    /**
     * Bound to the main looper, so the post below reaches the fragment on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadManager(ProgressDownloadsFragment fragment, DownloadItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    public void start() {
        // Not tied to the fragment's life: leaving the screen doesn't stop the download.
        new Thread(this, "download").start();
    }

    @Override
    public void run() {
        try {
            // The URL is opened before the file, so a URL that fails writes nothing.
            try (InputStream in = new URL(item.url).openStream();
                 OutputStream out = new FileOutputStream(item.filePath)) {
                // 8192 bytes per read; n is how many bytes came, and -1 marks the end of the
                // stream.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            // Set only after both streams closed without error, so completed means the whole body
            // was written.
            item.completed = true;
            // The scan runs on its own; onDownloadEnded is posted without waiting for it.
            MediaScannerConnection.scanFile(fragment.activity, new String[]{item.filePath}, null, new MediaScanListener(this));
        } catch (IOException e) {
            Log.w("DownloadManager", "download failed: " + item.url, e);
        }
        // Posted after success and after an IOException alike, so each such download is counted
        // down.
        handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.onDownloadEnded(item);
            }
        });
    }
}
