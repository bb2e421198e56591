package lanvidor.emitcon.rmiteon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;


import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import lanvidor.backend.BackendServer;
import lanvidor.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the backend in-process on the port that the app's remote-config default names, and gives
 * the job tests a way to wait for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected BackendServer backend;
    protected Store store;
    protected Context app;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        backend.start(BackendServer.DEFAULT_PORT);
        store = backend.store();
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(NoFastClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(NoFastClickUtils.class, "lastClickTime2", 0L);
        OkGo.getInstance().getCommonHeaders().remove("token");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Saves the user's token where the app's own login puts it. */
    protected Store.User login(Store.User user) {
        SharedPreferencesUtils.saveString(app, "token", user.token);
        SharedPreferencesUtils.saveString(app, "pno", user.phone);
        SharedPreferencesUtils.saveString(app, "userId", String.valueOf(user.uid));
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", user.token);
        OkGo.getInstance().addCommonHeaders(headers);
        return user;
    }

    /** Idles the main looper, letting background replies arrive, until the condition holds. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app, screen));
    }

    /** Clicks the view, then lets the main looper run what the click posted. */
    protected void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a second after the previous tap, past NoFastClickUtils' gate. */
    protected void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(view);
    }

    /**
     * Drags a finger down (dy > 0) or up (dy < 0) over the view: a pull on a PullRefreshLayout,
     * whose list is first scrolled to the edge that the pull needs (top for down, end for up).
     */
    protected void pull(View view, float dy) {
        View list = ((ViewGroup) view).getChildAt(1);
        if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(dy > 0 ? 0 : ((AbsListView) list).getCount() - 1);
            ShadowLooper.idleMainLooper();
        }
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t, actions[i], 10, 300 + (i == 0 ? 0 : dy), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row of the screen's list and starts the screen that the tap asked for. */
    protected <T extends Activity> T openRow(Activity screen, int listId, int position, Class<T> next) {
        ((AdapterView<?>) screen.findViewById(listId)).performItemClick(null, position, position);
        Intent intent = started(screen);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return start(next, intent);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a view inside a row, card or dialog. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of a view inside the list's row at position i, as its adapter shows it. */
    protected static String rowText(ListView list, int i, int id) {
        return text(list.getAdapter().getView(i, null, list), id);
    }

    /** Chooses the item at index in the options picker that is showing, and submits it. */
    protected void pick(int index) {
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) picker.getChildAt(1)).setItemChecked(index, true);
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen that the given one started, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next screen that the given one starts, and returns its intent. */
    protected Intent next(Activity activity) {
        Intent[] got = new Intent[1];
        waitUntil("a started screen", () -> (got[0] = started(activity)) != null);
        return got[0];
    }
}
