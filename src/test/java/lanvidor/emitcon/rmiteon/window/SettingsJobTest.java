/*
 * Opens the settings screen from the home screen's centre tab and checks two paths. Logging out
 * must end the server session, empty the stored login keys, the request header and the Firebase
 * user, broadcast the logout action, and return to home. Opening settings must show the version
 * label and open the feedback and about-us pages.
 */
package lanvidor.emitcon.rmiteon.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.lzy.okgo.OkGo;

import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.LoginUtilsJutung;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Settings, opened from the personal centre, logs out and opens the web pages.
 */
public class SettingsJobTest extends BackendTestBase {

    /** Home's centre tab, then Settings as its entry opens it. */
    private SettingActivityLanvidor settings(HomeActivityLanvidor home) {
        // Robolectric only records the intent a click launches, so the helper starts the settings
        // screen itself from the intent the home screen recorded.
        click(home.findViewById(R.id.home_center_tab));
        click(home.findViewById(R.id.home_center_setting));
        return start(SettingActivityLanvidor.class, started(home));
    }

    @Test
    public void logOutEndsTheSessionAndClearsTheLogin() throws InterruptedException {
        // The token is copied before logging out so that the check below can show the store no
        // longer maps it to a user.
        Store.User user = login(store.createUser("081234567892"));
        String token = user.token;
        // What the Gmail login leaves behind: the gateway, the Firebase user and the logout receiver.
        SharedPreferencesUtils.saveString(app, "whatlogin", "gmail");
        SharedPreferencesUtils.saveString(app, "UserInfo", "{\"phone\":\"081234567892\"}");
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("t|budi@gmail.com|42", null));
        // A static field keeps its value across tests in the same class loader, so it is cleared
        // first and the registration below belongs to this test alone.
        ReflectionHelpers.setStaticField(LoginUtilsJutung.class, "receiver", null);
        LoginUtilsJutung.loginBroadCastReciever(app);

        HomeActivityLanvidor home = start(HomeActivityLanvidor.class);
        SettingActivityLanvidor settings = settings(home);
        // Then task by task, to see the screen hand the broadcast over before it is delivered: a
        // device delivers none to a receiver that was let go in the meantime.
        settings.findViewById(R.id.setting_loginout_btn).performClick();
        // Main-looper tasks run one at a time, with a 20 ms sleep when the looper is idle so
        // background work can post back. The loop stops when settings finishes, or after 750
        // passes, which is about 15 s if every pass sleeps.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 750 && !settings.isFinishing(); i++) {
            if (main.isIdle()) {
                Thread.sleep(20);
            } else {
                main.runOneTask();
            }
        }
        assertTrue(settings.isFinishing());
        Application application = (Application) app;
        Intent logout = new Intent("app.kamu.hebat");
        // The loop stops as soon as settings finishes, so exactly one receiver for the action is
        // still registered and the broadcast has not been delivered yet.
        assertEquals(1, shadowOf(application).getReceiversForIntent(logout).size());
        // Idling the main looper now delivers the queued logout broadcast.
        ShadowLooper.idleMainLooper();
        // The receiver heard it: it lets itself go once it has.
        assertTrue(shadowOf(application).getReceiversForIntent(logout).isEmpty());
        assertEquals("app.kamu.hebat", shadowOf(application).getBroadcastIntents().get(0).getAction());

        assertNull(store.userByToken(token));
        assertEquals(app.getString(R.string.loginoutsuccess), lastToast());
        // The key is passed as the assertion message, so a failure names which stored value was
        // left behind.
        for (String key : new String[]{"token", "UserInfo", "pno"}) {
            assertEquals(key, "", SharedPreferencesUtils.getString(app, key, ""));
        }
        assertNull(OkGo.getInstance().getCommonHeaders().get("token"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Settings hands back to the home screen rather than simply closing, and home must then
        // show its product tab and an empty phone number.
        assertEquals(HomeActivityLanvidor.class.getName(), started(settings).getComponent().getClassName());
        assertTrue(home.findViewById(R.id.home_product_text).isSelected());
        click(home.findViewById(R.id.home_center_tab));
        assertEquals("", text(home, R.id.home_center_phonenum));
    }

    @Test
    public void settingsShowsTheVersionAndOpensItsPages() {
        login(store.createUser("081234567893"));
        SettingActivityLanvidor settings = settings(start(HomeActivityLanvidor.class));
        // The version label reads "V1.0.0" for this build.
        assertEquals("V1.0.0", text(settings, R.id.setting_versionCode));

        click(settings.findViewById(R.id.setting_yjfk));
        assertEquals(FeedbackActivityLanvidor.class.getName(), started(settings).getComponent().getClassName());

        click(settings.findViewById(R.id.setting_ablut_us));
        // The about-us entry opens the web screen with its own title, and that screen loads the
        // fixed about-us URL.
        WebActivityLanvidor web = start(WebActivityLanvidor.class, started(settings));
        assertEquals("Belajar tentang kami", text(web, R.id.common_title));
        WebView page = web.findViewById(R.id.web_view);
        assertEquals(FixedUtilsLanvidor.ABOUT_US_URL, shadowOf(page).getLastLoadedUrl());
        click(web.findViewById(R.id.common_back_layout));
        assertTrue(web.isFinishing());
    }
}
