/*
 * Binds a list of history entries into rows, setting each row's title and text from the matching
 * item. Each holder is built with the context and the adapter's history manager, and on every bind
 * it receives the adapter's current item listener. Changes to either field therefore reach rows
 * only when they are next created or bound.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.download.data.HistoryManager;
import app.download.history.HistoryItem;
import app.download.holder.HistoryViewHolder;

import com.browser.unblocking.site.videoDownloader.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
    /**
     * Declares no methods here; it serves only as the type handed on to each holder.
     */
    public interface HistoryItemListener {
    }
    public Context context;
    public List<HistoryItem> items;
    public HistoryManager historyManager;

    public HistoryAdapter.HistoryItemListener itemListener;

    public HistoryAdapter(Context context, List<HistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.history_item, parent, false);
        return new HistoryViewHolder(view, this.context, historyManager);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        HistoryItem historyItem = items.get(position);


        holder.titleView.setText(historyItem.title);
        holder.textView.setText(historyItem.text);
        holder.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
