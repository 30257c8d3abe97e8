/*
 * Holds one history row's title and text views, each looked up once by id when the holder is
 * built, along with the context and HistoryManager passed in.
 */
package app.download.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.data.HistoryManager;
import app.download.ui.HistoryAdapter;

import com.browser.unblocking.site.videoDownloader.R;

/**
 * One row of the history list.
 */
public class HistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView textView;
    public Context context;
    public HistoryManager historyManager;
    /**
     * The constructor does not set this, so it is null until assigned.
     */
    public HistoryAdapter.HistoryItemListener itemListener;

    public HistoryViewHolder(View itemView, Context context, HistoryManager historyManager) {
        super(itemView);
        this.context = context;
        this.historyManager = historyManager;
        // The row layout must contain both ids; a missing id leaves its field null and any later
        // setText on it throws.
        titleView = itemView.findViewById(R.id.history_title);
        textView = itemView.findViewById(R.id.history_text);
    }
}
