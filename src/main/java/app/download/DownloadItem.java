/*
 * Serializable holder for one download's url, file name, path, mime type, title, thumbnail and
 * completion flag.
 */
package app.download;

import java.io.Serializable;

public class DownloadItem implements Serializable {

    public String url;
    public String fileName;
    public String filePath;
    public String mimeType;
    public String title;
    public String thumbnailUrl;
    public boolean completed;
}
