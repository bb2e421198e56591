package lanvidor.emitcon.rmiteon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The one loading indicator of the app: a spinner dialog over the screen that asked for it.
 * show and dismiss may be called from any thread; the work runs on the main thread.
 */
public class ProgressDialog {

    private static final ProgressDialog INSTANCE = new ProgressDialog();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private Context owner;

    private ProgressDialog() {
    }

    public static ProgressDialog getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the spinner over context's screen; one already shown over that screen stays, one
     * over another screen is closed first. A finishing activity gets none.
     */
    public void show(Context context) {
        runOnMain(() -> {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            if (dialog != null) {
                if (owner == context && dialog.isShowing()) {
                    return;
                }
                closeDialog();
            }
            owner = context;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(false);
            dialog.show();
        });
    }

    public void dismiss() {
        runOnMain(this::closeDialog);
    }

    private void closeDialog() {
        if (dialog == null) {
            return;
        }
        boolean ownerGone = owner instanceof Activity && ((Activity) owner).isDestroyed();
        if (dialog.isShowing() && !ownerGone) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
