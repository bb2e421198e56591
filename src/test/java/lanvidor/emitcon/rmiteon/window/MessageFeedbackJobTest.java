/*
 * Checks the message list and the feedback screen against the test backend's store. The message
 * tests put messages straight into the store, then refresh or page with the same pull gestures a
 * user makes and count the rows that arrive. The feedback test goes from home's customer-service
 * entry, through dialling the service number, to sending a message, and checks what the store
 * received.
 */
package lanvidor.emitcon.rmiteon.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.mylibrary.entity.GoMessageEvent;
import com.example.mylibrary.utils.DateUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;

import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The message list (paging, refresh, empty hint) and sending feedback.
 */
public class MessageFeedbackJobTest extends BackendTestBase {

    /** Scrolls the list to its end, then pulls up: the user's way to the next page. */
    private void pullUp(ListView list, View refresh) {
        // Selecting the last row brings the list to its end, and idling the looper lets that
        // settle before the upward (negative) pull.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        pull(refresh, -400);
    }

    @Test
    public void messagesPageFiveAtATimeNewestFirst() {
        Store.User u = login(store.createUser("81200000021"));
        // The welcome message goes to nobody, so the list starts empty.
        store.messages().get(0).uid = -1;
        MsgListActivityLanvidor screen = start(MsgListActivityLanvidor.class);
        ListView list = screen.findViewById(R.id.cash_message_lv);
        View refresh = screen.findViewById(R.id.refresh_layout);
        waitUntil("empty hint", () -> screen.findViewById(R.id.borrowmsg_hint).getVisibility() == View.VISIBLE);

        Store.Message newest = null;
        // Twelve messages at five a page load as 5, then 10, then 12; a fourth pull-up finds
        // nothing more and only shows a toast.
        for (int i = 1; i <= 12; i++) {
            newest = store.addMessage(u, "Pesan", "Pesan ke-" + i);
        }
        pull(refresh, 400);
        waitUntil("page 1", () -> list.getCount() == 5);
        assertEquals(View.GONE, screen.findViewById(R.id.borrowmsg_hint).getVisibility());
        // Row 0 holds the message added last; after three pages, row 11 holds the one added first.
        assertEquals("Pesan ke-12", rowText(list, 0, R.id.item_msg_content));
        assertEquals(DateUtils.showDateString(newest.createTime), rowText(list, 0, R.id.item_msg_time));
        pullUp(list, refresh);
        waitUntil("page 2", () -> list.getCount() == 10);
        pullUp(list, refresh);
        waitUntil("page 3", () -> list.getCount() == 12);
        assertEquals("Pesan ke-1", rowText(list, 11, R.id.item_msg_content));
        pullUp(list, refresh);
        waitUntil("no more", () -> app.getString(R.string.no_more_data).equals(lastToast()));
        assertEquals(12, list.getCount());
        // A pull down drops the loaded pages and shows only the first five again.
        pull(refresh, 400);
        waitUntil("page 1 again", () -> list.getCount() == 5);
    }

    /** A reload shows page 1 again. */
    @Test
    public void messagesReloadFromPageOne() {
        Store.User u = login(store.createUser("81200000023"));
        MsgListActivityLanvidor screen = start(MsgListActivityLanvidor.class);
        ListView list = screen.findViewById(R.id.cash_message_lv);
        waitUntil("the welcome", () -> list.getCount() == 1);
        store.addMessage(u, "Pesan", "Pesan baru");
        // What the app posts when the network comes back.
        EventBus.getDefault().post(new GoMessageEvent());
        waitUntil("page 1 again", () -> list.getCount() == 2);
    }

    @Test
    public void feedbackIsCheckedSentAndTheServiceNumberDialed() {
        Store.User u = login(store.createUser("81200000022"));
        // Home saves the backend's service number, which the feedback screen shows.
        HomeActivityLanvidor home = start(HomeActivityLanvidor.class);
        click(home.findViewById(R.id.home_customer_service));
        Intent open = started(home);
        assertEquals(FeedbackActivityLanvidor.class.getName(), open.getComponent().getClassName());
        // Home's request saves the number, so the feedback screen is started only once the number
        // appears in the preferences.
        waitUntil("service number", () -> !SharedPreferencesUtils.getString(app, "servicePhone", "").isEmpty());
        FeedbackActivityLanvidor screen = start(FeedbackActivityLanvidor.class, open);
        assertEquals("02150881234", text(screen, R.id.feedback_phone));

        click(screen.findViewById(R.id.feedback_phone));
        // Tapping the number asks for CALL_PHONE; the test grants it and passes the result to
        // onRequestPermissionsResult itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf((Application) app).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = started(screen);
        // The grant leads straight to a direct call on the saved number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02150881234", call.getDataString());

        ((EditText) screen.findViewById(R.id.feedback_et)).setText("   ");
        click(screen.findViewById(R.id.feedback_btn));
        assertEquals("Harap isi informasi dengan lengkap", lastToast());
        assertTrue(store.feedback().isEmpty());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.feedback_et)).setText(" Aplikasi lambat ");
        click(screen.findViewById(R.id.feedback_btn));
        waitUntil("sent", screen::isFinishing);
        assertEquals("Kirim berhasil", lastToast());
        assertEquals(1, store.feedback().size());
        assertEquals("Aplikasi lambat", store.feedback().get(0).get("content"));
        // The feedback is stored under the logged-in user's uid.
        assertEquals(u.uid, store.feedback().get(0).uid);
    }
}
