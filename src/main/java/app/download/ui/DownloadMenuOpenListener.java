/*
 * Opens a row's popup menu, anchored to the tapped button, and hands each choice to a
 * DownloadMenuItemListener. The file is looked up in the adapter's list when the tap happens,
 * using the position captured at bind time, so it reflects the list as it stands at that moment.
 */
package app.download.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.browser.unblocking.site.videoDownloader.R;

import java.io.File;

public class DownloadMenuOpenListener implements View.OnClickListener {
    public final DownloadsAdapter adapter;
    public final int position;

    public DownloadMenuOpenListener(final DownloadsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        File file = this.adapter.files.get(this.position);
        final PopupMenu popupMenu = new PopupMenu(adapter.context.getApplicationContext(), v);
        popupMenu.getMenuInflater().inflate(R.menu.download_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new DownloadMenuItemListener(adapter, file));
        popupMenu.show();
    }
}
