/*
 * Keeps history entries in a public list that callers read directly; add inserts at index 0,
 * pushing earlier entries down.
 */
package app.download.data;

import app.download.history.HistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The history entries, newest first.
 */
public class HistoryManager {
    public final List<HistoryItem> items = new ArrayList<>();

    public void add(String title, String text) {
        items.add(0, new HistoryItem(title, text));
    }
}
