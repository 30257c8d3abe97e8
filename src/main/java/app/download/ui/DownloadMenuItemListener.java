/*
 * Carries out the choice made in one download's popup menu, for the single file the listener was
 * built with. Delete asks for confirmation in a dialog, removes the file and has the adapter
 * reread its folder. Share sends the file through a system chooser along with a promotional text.
 * Both handled choices report the click as consumed.
 */
package app.download.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.browser.unblocking.site.videoDownloader.R;

import java.io.File;

public class DownloadMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final DownloadsAdapter adapter;
    public final File file;

    public DownloadMenuItemListener(final DownloadsAdapter adapter, final File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final int actionId = item.getItemId();
        if (actionId == R.id.download_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setMessage(adapter.context.getString(R.string.ask_delete)).setPositiveButton(adapter.context.getString(R.string.txt_yes), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The list is reread only when the delete succeeds, so a failed delete leaves
                    // the rows unchanged and shows no message.
                    if (file.delete()) {
                        adapter.reloadFiles();
                    }
                }
            }).setNegativeButton(adapter.context.getString(R.string.txt_no), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return true;
        } else if (actionId == R.id.download_share) {
            // The shared file is rebuilt from the public download folder plus this file's name, so
            // the URI always points into that folder whatever directory the listed file came from.
            File sharedFile = new File(Environment.getExternalStoragePublicDirectory(this.adapter.context.getResources().getString(R.string.download_folder)), this.file.getName());
            // The authority must match the one declared for the app's file provider, or
            // getUriForFile throws IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(this.adapter.context, "com.webbrowser.videoDownloader.fileprovider", sharedFile);
            StringBuilder shareText = new StringBuilder(adapter.context.getResources().getString(R.string.msg_share));
            shareText.append("\n");
            // The link line is the app_link string with the package name appended directly, with
            // no separator.
            shareText.append(this.adapter.context.getResources().getString(R.string.app_link) + "com.browser.unblocking.site.videoDownloader");
            if (contentUri != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Lets the receiving app read the content URI without needing its own storage
                // permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                try {
                    this.adapter.context.startActivity(Intent.createChooser(intent, this.adapter.context.getString(R.string.share_via)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.adapter.context.getApplicationContext(), this.adapter.context.getString(R.string.no_app_available), Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }
        return onMenuItemClick(item);
    }
}
