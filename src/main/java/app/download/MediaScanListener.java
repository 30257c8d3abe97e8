/*
 * Receives media scanner completion callbacks; neither the constructor nor onScanCompleted keeps
 * or acts on its arguments.
 */
package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.webbrowser.videoDownloader.download.DownloadManager;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener(DownloadManager downloadManager) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
