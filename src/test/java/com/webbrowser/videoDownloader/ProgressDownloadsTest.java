/*
 * Tests the in-progress downloads screen: one test drives the pager's redraw timer on the paused
 * main looper, the other runs real downloads against a local HttpServer. The server is created on
 * first use and is stopped after each test. A download thread posts its result back to the main
 * looper, so the test sleeps and idles in turn until running reaches 0.
 */
package com.webbrowser.videoDownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadItem;
import app.download.ui2.DownloadsPagerFragment;
import app.download.ui2.ProgressDownloadsFragment;

import com.browser.unblocking.site.videoDownloader.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class ProgressDownloadsTest extends ScreenTest {
    /**
     * 5000 zero bytes: the expected saved file contents and the count expected in the completed
     * row's text.
     */
    static final byte[] CLIP = new byte[5000];
    HttpServer server;

    DownloadItem item(String path) throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which item reads back to build each URL.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                boolean found = exchange.getRequestURI().getPath().equals("/clip.mp4");
                // Only /clip.mp4 is found; any other path gets a 404 with no body, so opening its
                // URL throws and no file is written.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? CLIP.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(found ? CLIP : new byte[0]);
                }
            });
            server.start();
        }
        DownloadItem item = new DownloadItem();
        item.url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        item.title = "Clip " + path;
        // For "/clip.mp4" this gives "clip" and a saved path of folder/clip.mp4, so the host later
        // sees "clip.mp4".
        item.fileName = path.substring(1, path.indexOf('.'));
        item.mimeType = "mp4";
        item.filePath = new File(folder, path.substring(1)).getPath();
        return item;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void refresherRedrawsTheFirstRowEverySecondUntilRefreshProgress() {
        DownloadsPagerFragment pager = tap(R.id.progress_button, "downloadsPager");
        assertEquals(pager.progressPager, pager.progressFragment.getView().getParent());
        List<Integer> redrawn = new ArrayList<>();
        pager.progressFragment.getProgressAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                redrawn.add(positionStart);
            }
        });
        pager.onDataChanged();
        // The test expects three redraws of row 0 in 2.5 simulated seconds, then exactly one more
        // after refreshProgress and none in the 3 seconds that follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(List.of(0, 0, 0), redrawn);
        pager.refreshProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(0, 0, 0, 0), redrawn);
    }

    @Test
    public void downloadSavesTheFileAndTellsTheHostAndHistory() throws Exception {
        DownloadsPagerFragment pager = tap(R.id.progress_button, "downloadsPager");
        ProgressDownloadsFragment progress = pager.progressFragment;
        List<String> saved = new ArrayList<>();
        // Replaces the host so the test can collect every name and type that onDownloadEnded
        // passes on.
        progress.downloadsHost = (name, type) -> saved.add(name + "." + type);
        DownloadItem clip = item("/clip.mp4");
        DownloadItem missing = item("/missing.mp4");
        progress.download(clip);
        // missing is added last, so it takes index 0 and pushes clip to index 1.
        progress.download(missing);
        assertEquals(2, progress.getProgressAdapter().getItemCount());
        RecyclerView list = (RecyclerView) progress.getView();
        // Leaving the screen doesn't stop the downloads.
        activity.onBackPressed();
        // Waits up to 10 real seconds: each pass sleeps so the threads can progress, then idles
        // the looper so their posted onDownloadEnded calls run.
        for (long end = System.currentTimeMillis() + 10000; progress.running > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }

        assertTrue(clip.completed);
        assertArrayEquals(CLIP, Files.readAllBytes(new File(clip.filePath).toPath()));
        // Only the completed item reached the host; the 404 one did not.
        assertEquals(List.of("clip.mp4"), saved);
        assertEquals("Clip /clip.mp4", VDApp.instance.historyManager.items.get(0).title);
        assertEquals(clip.url, VDApp.instance.historyManager.items.get(0).text);
        assertEquals(1, VDApp.instance.historyManager.items.size());
        assertFalse(missing.completed);
        // The URL is opened before the output file, so a 404 leaves no file behind.
        assertFalse(new File(missing.filePath).exists());

        layout(list);
        // Row 1 is clip, since missing was added after it, and its state shows the 5000 bytes now
        // on disk.
        assertEquals(activity.getString(R.string.download_completed, CLIP.length),
                text(list.getChildAt(1), R.id.progress_state));
    }
}
