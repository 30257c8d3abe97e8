package app.download;

/**
 * Told when no download is left running, so progress is redrawn a last time.
 */
public interface DownloadsListener {
    /**
     * Called on the main thread, from ProgressDownloadsFragment.onDownloadEnded.
     */
    void refreshProgress();
}
