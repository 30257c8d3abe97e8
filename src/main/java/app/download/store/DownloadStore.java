package app.download.store;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Names of the saved files, newest first, kept in a file of the app's files folder.
 */
public class DownloadStore implements Serializable {
    private static final String FILE_NAME = "downloads.store";

    /**
     * Written with the object and with no serialVersionUID, so changing this class makes old
     * stores unreadable; load then gives an empty store.
     */
    public List<String> files = new ArrayList<>();

    /**
     * Reads what save wrote last; an empty store when nothing was saved or it can't be read.
     */
    public static DownloadStore load(Context context) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir(), FILE_NAME)))) {
            return (DownloadStore) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A missing file or a class that no longer matches lands here, so load never returns
            // null.
            return new DownloadStore();
        }
    }

    public void save(Context context) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), FILE_NAME)))) {
            out.writeObject(this);
        } catch (IOException e) {
            // A failed save is only logged; the caller isn't told.
            Log.e("DownloadStore", "save failed", e);
        }
    }
}
