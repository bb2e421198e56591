/*
 * Replacement for AdvancedLuban's OnMultiCompressListener (me.shaohui.advancedluban, no registry
 * serves it); called on the main thread.
 */
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
