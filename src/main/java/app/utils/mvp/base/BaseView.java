package app.utils.mvp.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * The view side shared by every contract: a loading indicator, one error callback tagged with the
 * request that failed, and the converter that ties a request to the view's lifecycle.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void onError(Throwable e, String tag);

    <T> AutoDisposeConverter<T> bindAutoDispose();
}
