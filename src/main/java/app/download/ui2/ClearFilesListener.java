package app.download.ui2;

import android.content.DialogInterface;
import android.os.Environment;

import com.browser.unblocking.site.videoDownloader.R;

import java.io.File;

/**
 * Deletes every entry directly inside the download folder, then asks the completed list to reload.
 */
public class ClearFilesListener implements DialogInterface.OnClickListener {

    public final DownloadsTabsFragment.ClearDialogOwner owner;

    public ClearFilesListener(DownloadsTabsFragment.ClearDialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clear files in folder owner.tabsFragment.getString(R.string.download_folder)
        File folder = Environment.getExternalStoragePublicDirectory(
                owner.tabsFragment.getString(R.string.download_folder));

        // The folder may be missing or may be a file; in that case nothing is deleted and only the
        // reload runs.
        if (folder.isDirectory()) {
            String[] children = folder.list();
            // list returns null for a folder that can't be read; then nothing is deleted.
            if (children == null)
                children = new String[0];
            for (String child : children) {
                // delete only removes files and empty folders; a non-empty subfolder stays and its
                // failure is not reported.
                new File(folder, child).delete();
            }
        }

        // The adapter only exists once completed files have been listed
        if (owner.tabsFragment.completedFragment.fileAdapter != null) {
            owner.tabsFragment.completedFragment.fileAdapter.reloadFiles();
        }
    }
}
