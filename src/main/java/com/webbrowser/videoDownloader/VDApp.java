package com.webbrowser.videoDownloader;

import android.app.Application;

import app.download.data.HistoryManager;

import com.webbrowser.videoDownloader.activity.MainActivity;

/**
 * The application: reachable through instance, with the downloads screen that is shown and the
 * history of saved downloads.
 */
public class VDApp extends Application {
    /**
     * Set in onCreate, which runs before any activity starts.
     */
    public static VDApp instance;

    /**
     * Null while no downloads screen is shown; MainActivity.removeDownloads clears it.
     */
    public MainActivity.FragmentListener downloadsFragment;
    public HistoryManager historyManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        historyManager = new HistoryManager();
    }
}
