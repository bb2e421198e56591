/*
 * Stand-in for Phoenix's VideoCompressor (com.guoxiaoxing.phoenix, no registry serves it, and no
 * served package transcodes video here): the output file is a copy of the input, written on a
 * background thread; progress and the end are reported through the listener on the main thread.
 */
package com.guoxiaoxing.phoenix.compress.video;

import android.os.Handler;
import android.os.Looper;

import com.guoxiaoxing.phoenix.compress.video.format.MediaFormatStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressor {

    public interface Listener {
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    private static final VideoCompressor INSTANCE = new VideoCompressor();

    private VideoCompressor() {
    }

    public static VideoCompressor with() {
        return INSTANCE;
    }

    public void asyncTranscodeVideo(String inPath, String outPath, MediaFormatStrategy outFormatStrategy,
                                    Listener listener) throws IOException {
        File in = new File(inPath);
        if (!in.isFile()) {
            throw new IOException("No input file: " + inPath);
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(outPath)) {
                long total = Math.max(in.length(), 1);
                long copied = 0;
                byte[] buffer = new byte[64 * 1024];
                for (int read; (read = input.read(buffer)) > 0; ) {
                    output.write(buffer, 0, read);
                    copied += read;
                    double progress = (double) copied / total;
                    main.post(() -> listener.onTranscodeProgress(progress));
                }
                main.post(listener::onTranscodeCompleted);
            } catch (IOException e) {
                main.post(() -> listener.onTranscodeFailed(e));
            }
        }).start();
    }
}
