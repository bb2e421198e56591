/*
 * Checks the presenters' error path with the backend stopped before the call. A dynamic proxy
 * implements HomeContract.View and records each call, and the test expects exactly showLoading,
 * then onError tagged getUserInfo, then hideLoading.
 */
package app.utils.mvp.presenter;

import static org.junit.Assert.assertEquals;

import app.utils.mvp.contract.HomeContract;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The presenters' error path, through HomePresenter. */
public class PresenterErrorTest extends BackendTestBase {

    @Test
    public void aBackendThatDoesNotAnswerReachesOnErrorWithTheMethodsTagAndHidesLoading() {
        backend.stop();
        List<String> calls = new ArrayList<>();
        HomeContract.View view = (HomeContract.View) Proxy.newProxyInstance(HomeContract.View.class.getClassLoader(),
                new Class<?>[]{HomeContract.View.class}, (proxy, method, args) -> {
                    // bindAutoDispose is answered with an unbound scope, so the request is never
                    // disposed during the test, and it is kept out of the recorded calls.
                    if (method.getName().equals("bindAutoDispose")) {
                        return AutoDispose.autoDisposable(ScopeProvider.UNBOUND);
                    }
                    // For onError only the second argument is recorded, which the test expects to
                    // be the presenter method's name.
                    calls.add(method.getName().equals("onError") ? "onError " + args[1] : method.getName());
                    return null;
                });
        HomePresenter presenter = new HomePresenter();
        presenter.attachView(view);

        presenter.getUserInfo(FixedUtilsLanvidor.addCommonParams(new HashMap<>()), app);

        // hideLoading is the last expected call, so waiting for it lets the whole sequence arrive
        // before the exact list is compared.
        waitUntil("the error", () -> calls.contains("hideLoading"));
        assertEquals(Arrays.asList("showLoading", "onError getUserInfo", "hideLoading"), calls);
    }
}
