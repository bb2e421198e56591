/*
 * Base for a fragment driven by a presenter: onCreateView inflates the layout the subclass names,
 * then calls initView with that view and only afterwards initData, so data loading can rely on
 * views already bound. Subclasses assign mPresenter, which onDestroy detaches when it is set.
 * pushUserBehavior and checkPermission forward to the host activity only when it is a
 * BaseActivity; otherwise, or while the fragment has no activity, they do nothing.
 */
package lanvidor.emitcon.rmiteon.window.initial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.utils.mvp.base.BasePresenter;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Fragment with a presenter, hosted by a BaseActivity. The view is inflated from getLayoutResId,
 * then initView and initData run.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;

    protected abstract int getLayoutResId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container is passed only so the root's layout parameters are
        // resolved.
        View view = inflater.inflate(getLayoutResId(), container, false);
        initView(view);
        initData();
        return view;
    }

    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    public void pushUserBehavior(String behavior, String behaviorDesc) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushUserBehavior(behavior, behaviorDesc);
        }
    }

    public void checkPermission(BaseActivity.CheckPermListener listener, int rationaleRes, String... permissions) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).checkPermission(listener, rationaleRes, permissions);
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
