/*
 * Replacement for AdvancedLuban's image compressor (me.shaohui.advancedluban, no registry serves
 * it): compresses each file in turn with the Luban replacement (top.zibin.luban: JPEG, longer side
 * at most 1280 px, into the cache dir) and reports all the outputs, in order, on the main thread.
 */
package me.shaohui.advancedluban;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class Luban {

    private final Context context;
    private final List<File> files;

    private Luban(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, Collections.singletonList(file));
    }

    /** Only the third gear is made here. */
    public Luban putGear(int gear) {
        return this;
    }

    public void launch(OnMultiCompressListener listener) {
        listener.onStart();
        next(new ArrayList<>(), listener);
    }

    private void next(List<File> done, OnMultiCompressListener listener) {
        if (done.size() == files.size()) {
            listener.onSuccess(done);
            return;
        }
        top.zibin.luban.Luban.get(context)
                .load(files.get(done.size()))
                .putGear(top.zibin.luban.Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        done.add(file);
                        next(done, listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }
                }).launch();
    }
}
