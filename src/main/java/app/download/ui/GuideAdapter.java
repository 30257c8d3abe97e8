/*
 * Shows the guide steps in a RecyclerView, inflating every row from one layout that holds both a
 * numbered step section and a closing section. Binding picks which section is visible by position.
 * Because rows are recycled, both branches reset every visibility each time, so a row that once
 * showed the closing section can show a step again.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.download.guide.GuideItem;

import com.browser.unblocking.site.videoDownloader.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder> {
    public Context context;
    public List<GuideItem> items;

    public GuideAdapter(Context context,  List<GuideItem> items){
        this.context = context;
        this.items = items;
    }
    @NonNull
    @Override
    public GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.guide_item, parent, false);
        return new GuideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GuideViewHolder holder, int position) {
        // The fourth item shows the closing layout instead of a numbered step.
        if(position==3){
            holder.topView.setVisibility(View.GONE);
            holder.infoImage.setVisibility(View.GONE);
            holder.lastView.setVisibility(View.VISIBLE);
        }else {
            holder.topView.setVisibility(View.VISIBLE);
            holder.infoImage.setVisibility(View.VISIBLE);
            holder.lastView.setVisibility(View.GONE);

            Glide.with(holder.infoImage).load(items.get(position).image).into(holder.infoImage);
            holder.infoNumber.setText(items.get(position).number);
            holder.infoText.setText(items.get(position).text);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list, so the closing layout appears only when the list has at
        // least four items, and the item at index 3 has its own data ignored.
        return items.size();
    }

    /**
     * Caches one row's views; each id must exist in guide_item, or the field is null and binding
     * throws when it touches that view.
     */
    public static class GuideViewHolder extends RecyclerView.ViewHolder{
        public TextView infoNumber;
        public TextView infoText;
        public ImageView infoImage;
        public LinearLayout topView;
        public LinearLayout lastView;

        public GuideViewHolder(@NonNull View itemView) {
            super(itemView);
            infoNumber = itemView.findViewById(R.id.info_number);
            infoText = itemView.findViewById(R.id.info_text);
            infoImage = itemView.findViewById(R.id.info_image);
            lastView = itemView.findViewById(R.id.last);
            topView = itemView.findViewById(R.id.top);

        }
    }
}
