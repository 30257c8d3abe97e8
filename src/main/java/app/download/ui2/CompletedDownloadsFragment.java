/*
 * Shows finished downloads as a two-column grid built from the files in the public download
 * folder, once read storage permission is granted through Dexter, and shows an empty view when the
 * folder holds no files. A separate list of saved file names lives in DownloadStore: onFileSaved
 * prepends to it and saves, the clear button empties and saves it, and onResume saves it again.
 * After each change the adapter, if one exists, relists the folder and refreshListener hears
 * onDataChanged, so the owner must set refreshListener before any of these run. The view is
 * inflated once and kept in rootView with the instance retained, so later onCreateView calls
 * reload the store but reuse the same widgets and click listeners.
 */
package app.download.ui2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.download.store.DownloadStore;
import app.download.ui.DownloadsAdapter;

import com.browser.unblocking.site.videoDownloader.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.webbrowser.videoDownloader.VDApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists downloads that are already finished.
 */
public class CompletedDownloadsFragment extends BaseFragment implements ProgressDownloadsFragment.ProgressDownloadsHost {
    /**
     * Gets its adapter and grid layout only when permission is granted and the folder holds at
     * least one file.
     */
    public RecyclerView recyclerView;

    /**
     * Null until the permission callback finds files; every caller checks it before calling
     * reloadFiles.
     */
    public DownloadsAdapter fileAdapter;

    /**
     * After onCreateView or onFileSaved this is the same list object as fileStore.files, so
     * clearing it empties the store's list before the save.
     */
    public List<String> files;

    /**
     * Null before the first onCreateView or onFileSaved; onResume relies on one of them having
     * run.
     */
    public DownloadStore fileStore;

    /**
     * Called with no null check after clear, onFileSaved and onResume, so it must be set before
     * any of these; DownloadsTabsFragment sets it right after construction.
     */
    public DataChangedListener refreshListener;

    /**
     * Built once and returned again on later calls, which together with setRetainInstance keeps
     * the same widgets and listeners across re-creation.
     */
    public View rootView;

    /**
     * Shown when the folder exists but is empty; hidden once files are listed.
     */
    public LinearLayout emptyView;

    /**
     * Owner callback fired after the saved names change or the fragment resumes.
     */
    public interface DataChangedListener {
        void onDataChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps this instance, and so rootView and fileStore, across configuration changes instead
        // of building a new fragment.
        setRetainInstance(true);

        // Replaces the VM policy with one that detects nothing, which also drops file-uri exposure
        // checks, so the file uri handed out by the go-to-folder button is not rejected.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        files = new ArrayList<>();
        // Runs on every call, even when rootView is reused, so the saved names are reread each
        // time the view is requested.
        fileStore = DownloadStore.load(getActivity());

        // Drops the list created just above; from here files and fileStore.files are one object.
        files = fileStore.files;

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.downloads_completed, container, false);

            recyclerView = rootView.findViewById(R.id.downloadsCompletedList);
            Button clear = rootView.findViewById(R.id.clearAllFinishedButton);
            Button gotofolder = rootView.findViewById(R.id.goToFolder);
            emptyView = rootView.findViewById(R.id.empty_download);
            // The grid is built only in the granted callback; a denial leaves both the grid and
            // the empty view as they are.
            Dexter.withContext(getContext())
                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // A missing folder skips both branches, so neither the grid nor the
                            // empty view is changed.
                            File downloadDirect = new File(Environment.getExternalStoragePublicDirectory
                                    (getString(R.string.download_folder)).getAbsolutePath());
                            if (downloadDirect.exists()) {
                                File[] fileList = downloadDirect.listFiles();
                                // listFiles returns null for an unreadable folder, which then
                                // shows as empty.
                                ArrayList<File> folderFiles = fileList == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(fileList));
                                // Example: three files in the folder give a two-column grid of two
                                // rows, with the empty view hidden.
                                if (!folderFiles.isEmpty()) {
                                    emptyView.setVisibility(LinearLayout.INVISIBLE);
                                    fileAdapter = new DownloadsAdapter(folderFiles, getContext(), getActivity());
                                    recyclerView.setAdapter(fileAdapter);
                                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                    recyclerView.setHasFixedSize(true);
                                } else {
                                    emptyView.setVisibility(LinearLayout.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {

                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Lets the system permission dialog appear without showing a separate
                            // explanation first.
                            token.continuePermissionRequest();
                        }
                    }).check();

            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks before emptying the saved name list; only the Yes button changes
                    // anything.
                    new AlertDialog.Builder(getActivity())
                            .setMessage(getResources().getString(R.string.empty_download_list))
                            .setPositiveButton(getActivity().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Because files is fileStore.files, this empties the store's
                                    // list; the files in the folder are left on disk.
                                    files.clear(); // Clear existing files
                                    if (fileStore != null)
                                        fileStore.save(requireActivity());

                                    // fileAdapter is set only after read permission was granted
                                    // and files were found, so the reload is skipped otherwise.
                                    // It lists the folder, not the saved names.
                                    if (fileAdapter != null)
                                        fileAdapter.reloadFiles();
                                    // Tells the owner after the store is saved and the grid
                                    // relisted.
                                    refreshListener.onDataChanged();
                                }
                            }).setNegativeButton(getActivity().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            });

            gotofolder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens a content picker for videos aimed at the download folder as a file
                    // uri; the relaxed VM policy set in onCreateView lets this uri leave the app.
                    File folder = Environment.getExternalStoragePublicDirectory(getString(R.string.download_folder));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    Uri uri = Uri.fromFile(folder);
                    intent.setDataAndType(uri, "video/*");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
        return rootView;
    }

    /**
     * Example: filename "clip" and filetype "mp4" store "clip.mp4" at index 0, ahead of older
     * names, then save and refresh.
     */
    @Override
    public void onFileSaved(String filename, String filetype) {
        // Creates an empty store when the view was never built, so saving works even before
        // onCreateView runs.
        if (fileStore == null) {
            fileStore = new DownloadStore();
        }
        // The newest file goes to the top of the list
        fileStore.files.add(0, filename + "." + filetype);
        fileStore.save(getActivity());
        // Keeps files pointing at the store's list, which matters when the store was just created
        // here.
        files = fileStore.files;
        // The adapter lists the folder, which now holds the saved file.
        if (fileAdapter != null)
            fileAdapter.reloadFiles();
        // Fires after the store is saved and the grid relisted, so the owner sees the new state.
        refreshListener.onDataChanged();
    }

    /**
     * Saves the store each time the fragment comes back to the front, then tells the owner.
     */
    @Override
    public void onResume() {
        super.onResume();
        // fileStore is assigned only in onCreateView or onFileSaved, so this save throws if neither
        // ran first.
        fileStore.save(VDApp.instance.getApplicationContext());

        refreshListener.onDataChanged();
    }
}
