/*
 * Lists the finished recordings in one folder and downloads a missing one on a new thread. The
 * download goes to a temporary .part file that is renamed to the final name only after the whole
 * body is written, so a half-written file never shows in the list or counts as present. Each
 * outcome goes through report, which posts it to the given handler or, when there is none, to the
 * main looper, so the callback never runs on the download thread.
 */
package app.common;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps downloaded recordings in one directory: lists their file names and downloads a recording
 * that is not there yet, reporting the saved path (or the failure) to the callback.
 */
public class AudioFileManager {
    public interface DownloadCallback {
        void DownloadSuccess(String filePath, String audioId);

        void DownloadFailure(String reason);
    }

    /**
     * One client is shared by every instance, so its connection pool and threads are reused across
     * downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final DownloadCallback callback;
    private final File dir;
    private final Handler handler;

    public AudioFileManager(DownloadCallback callback, String dir, Handler handler) {
        this.callback = callback;
        this.dir = new File(dir);
        this.handler = handler;
    }

    /** The names of the recordings already downloaded. */
    public List<String> getAudioNamelist() {
        List<String> names = new ArrayList<>();
        String[] files = dir.list();
        if (files != null) {
            for (String name : files) {
                // Leaves out temporary files from downloads still running or interrupted; for
                // example "a.amr.42.part" is not listed.
                if (!name.endsWith(".part")) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /** Downloads the recording at url as name unless it is already there; true when it is already there. */
    public boolean isDownloadAudio(String url, String name, String audioId) {
        File file = new File(dir, name);
        // Only the final name is checked, so two calls for the same missing name both start a
        // download; the thread id in the part name keeps them from writing the same temporary
        // file.
        if (file.exists()) {
            return true;
        }
        new Thread(() -> {
            File part = new File(dir, name + "." + Thread.currentThread().getId() + ".part");
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    report(null, audioId, "HTTP " + response.code());
                    return;
                }
                // The folder is created only once there is a successful response to save.
                dir.mkdirs();
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    in.transferTo(out);
                }
                // The rename makes the finished file appear in one step; if it fails, the catch
                // deletes the part file and reports the failure.
                if (!part.renameTo(file)) {
                    throw new IOException("rename failed");
                }
                report(file.getAbsolutePath(), audioId, null);
            } catch (Exception e) {
                part.delete();
                report(null, audioId, String.valueOf(e.getMessage()));
            }
        }).start();
        // false means a download has started; its result arrives later through the callback.
        return false;
    }

    private void report(String path, String audioId, String failure) {
        // Without a callback the result is dropped, but a successful download is still saved.
        if (callback == null) {
            return;
        }
        Runnable r = () -> {
            if (failure == null) {
                callback.DownloadSuccess(path, audioId);
            } else {
                callback.DownloadFailure(failure);
            }
        };
        if (handler != null) {
            handler.post(r);
        } else {
            new Handler(android.os.Looper.getMainLooper()).post(r);
        }
    }
}
