package app.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's log files (files/logs) and crash files (files/crash), and the zip of recent logs that
 * the version page uploads for support. Zips are written to the cache folder under the upload
 * prefix (the signed-in account).
 */
public class LogUtils {
    private static final long TWO_HOURS = 2 * 60 * 60 * 1000L;
    private static String uploadPrefix = "log";

    public static void setUploadPrefix(String prefix) {
        uploadPrefix = prefix == null || prefix.isEmpty() ? "log" : prefix;
    }

    /** Deletes zips left over from earlier uploads. */
    public static void cleanupTempUploadFiles(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.getName().endsWith("_logs.zip")) {
                f.delete();
            }
        }
    }

    /** Zips the log files written in the last two hours (an empty zip when there are none). */
    public static File mergeLastTwoHoursLogsAsZip(Context context) throws IOException {
        File zip = new File(context.getCacheDir(), uploadPrefix + "_" + System.currentTimeMillis() + "_logs.zip");
        long since = System.currentTimeMillis() - TWO_HOURS;
        File[] logs = new File(context.getFilesDir(), "logs").listFiles();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            if (logs != null) {
                for (File log : logs) {
                    if (log.isFile() && log.lastModified() >= since) {
                        out.putNextEntry(new ZipEntry(log.getName()));
                        try (InputStream in = new FileInputStream(log)) {
                            in.transferTo(out);
                        }
                        out.closeEntry();
                    }
                }
            }
        }
        return zip;
    }

    /** Deletes the crash files once they have been uploaded. */
    public static void cleanCrashFile(Context context) {
        File[] files = new File(context.getFilesDir(), "crash").listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
