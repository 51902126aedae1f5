package app.gpve.recover.master.core.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Walks external storage once on a background thread for photos and videos, skipping the
 * recovery folder, and hands each file to the listeners on the main thread. The walk waits while
 * a listener is paused and ends when the stop flag is set.
 */
public class ScanManager {
    /** Hears the scan on the main thread. */
    public interface ScanListener {
        /** A photo (type 0) or a video (type 1) was found. */
        void onFileFound(File file, int fileType);

        void onScanFinished();

        /** The walk waits while this is true. */
        boolean isPaused();

        /** How many of the files found so far the listener does not list. */
        int getIgnoredCount();
    }

    private static final List<String> PHOTOS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "webm");

    /** How many items are checked in the lists of both tabs. */
    public static int checkedCount;

    private static ScanManager instance;
    /**
     * The scan thread walks this list in isAnyPaused while the main thread adds and removes
     * listeners.
     */
    private final List<ScanListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Lives with the singleton, so its paths last as long as the app process.
     */
    private final Set<String> recoveredPaths = new HashSet<>();
    private volatile boolean scanning;
    /**
     * Changed only in posts to the main thread; read it there.
     */
    private int foundCount;

    public static synchronized ScanManager getInstance() {
        if (instance == null) instance = new ScanManager();
        return instance;
    }

    public void addScanListener(ScanListener listener) {
        listeners.add(listener);
    }

    public void removeScanListener(ScanListener listener) {
        listeners.remove(listener);
    }

    public boolean isScanning() {
        return scanning;
    }

    /** The paths sent for recovery in this run of the app. */
    public Set<String> getRecoveredPaths() {
        return recoveredPaths;
    }

    /** Photos and videos found by the current scan. */
    public int getFoundCount() {
        return foundCount;
    }

    /** Found files that no listener lists. */
    public int getIgnoredCount() {
        int ignored = 0;
        // Each tab counts its own ignored files, so the total is their sum.
        for (ScanListener listener : listeners) ignored += listener.getIgnoredCount();
        return ignored;
    }

    /**
     * Starts a new scan, clearing the stop flag, the found count and the checked count; the scan
     * type is logged with the start event.
     */
    public void startScan(Context context, String scanType) {
        EventLogger.logEvent(context, "PV_scan_start", Collections.singletonMap("type", scanType));
        // Cleared before the thread starts, or the walk would see the old stop and return at once.
        GpveControllerModel.setStopGpve(false);
        checkedCount = 0;
        foundCount = 0;
        scanning = true;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            walk(Environment.getExternalStorageDirectory(), RecoverHelper.getRecoverDir(), main);
            // Posted after every file post from the same thread, so listeners get all onFileFound
            // calls before onScanFinished, also when stopped.
            main.post(() -> {
                scanning = false;
                for (ScanListener listener : listeners) listener.onScanFinished();
            });
        }, "gpve-scan").start();
    }

    private void walk(File dir, File recoverDir, Handler main) {
        File[] children = dir.listFiles();
        // listFiles is null for a folder that cannot be read; the recovery folder is skipped with
        // everything under it.
        if (children == null || dir.equals(recoverDir)) return;
        for (File file : children) {
            waitWhilePaused();
            // Returns from this level only; each outer level sees the flag on its next entry and
            // returns too.
            if (GpveControllerModel.isIsStopGpve()) return;
            if (file.isDirectory()) {
                walk(file, recoverDir, main);
                continue;
            }
            String name = file.getName();
            // The text after the last dot, lowercased: "IMG.JPG" gives "jpg"; a name with no dot
            // is taken whole.
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            int type = PHOTOS.contains(extension) ? 0 : VIDEOS.contains(extension) ? 1 : -1;
            if (type >= 0) {
                main.post(() -> {
                    // Counted before the listeners run, so a listener reading getFoundCount
                    // already sees this file.
                    foundCount++;
                    for (ScanListener listener : listeners) listener.onFileFound(file, type);
                });
            }
        }
    }

    private void waitWhilePaused() {
        // Polls every 50 ms; a stop ends the wait even while a listener is paused.
        while (!GpveControllerModel.isIsStopGpve() && isAnyPaused()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and the walk carries on.
                return;
            }
        }
    }

    private boolean isAnyPaused() {
        for (ScanListener listener : listeners) {
            if (listener.isPaused()) return true;
        }
        return false;
    }
}
