package app.utils.mvp.base;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the attached view. Presenters check isViewAttached before each request, so nothing is sent
 * for a view that is gone or whose activity is closing.
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    /**
     * True while a view is attached and the context is usable: a null context (a fragment no longer
     * in its activity) or a finishing or destroyed activity counts as not attached.
     */
    public boolean isViewAttached(Context context) {
        if (mView == null || context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
