package app.download.history;

/**
 * One history entry: a saved download's title and its text.
 */
public class HistoryItem {
    public String title;
    /**
     * ProgressDownloadsFragment stores the download's URL here.
     */
    public String text;

    public HistoryItem(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
