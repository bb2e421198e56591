/*
 * Drives the phone, captcha and SMS-code login end to end under Robolectric, then checks the
 * screens, the backend's store and the saved preferences. The helpers build on one another:
 * openLogin starts the login screen and waits for its first captcha, askCode fills in the phone
 * and the captcha answer and asks for a code, and waitNewCaptcha detects a redraw. The tests read
 * the real captcha and SMS codes from the store, so they can type either the right answer or one
 * that is surely wrong.
 */
package lanvidor.emitcon.rmiteon.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;

import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Log in with phone number, captcha and SMS code, reached from home as a logged-out user.
 */
public class LoginJobTest extends BackendTestBase {
    static final String PHONE = "081234567890";

    /**
     * Static so the other tests in the package can import it; setText runs the field's text
     * watchers just as typing would.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The login screen as the SMS-code login's "change" opens it, with its captcha shown. */
    LoginActivityLanvidor openLogin(Intent intent) {
        LoginActivityLanvidor login = start(LoginActivityLanvidor.class, intent);
        // Without this wait, the captcha helpers would read a null drawable before the captcha
        // request has answered.
        waitUntil("the captcha", () -> captcha(login) != null);
        return login;
    }

    static Drawable captcha(LoginActivityLanvidor login) {
        return ((ImageView) login.findViewById(R.id.fast_login_picture_code)).getDrawable();
    }

    /** Waits until the screen shows a captcha other than the one it showed before. */
    void waitNewCaptcha(LoginActivityLanvidor login, Drawable before) {
        // Compares by reference, so the wait ends as soon as the view holds a different Drawable
        // object, whatever picture it shows.
        waitUntil("a new captcha", () -> captcha(login) != before);
    }

    /** Types the phone and the captcha answer, and asks for the SMS code. */
    void askCode(LoginActivityLanvidor login, String captcha) {
        type(login, R.id.fast_login_phoneET, PHONE);
        type(login, R.id.fast_login_picture_value, captcha);
        tap(login.findViewById(R.id.fast_login_getcode));
    }

    @Test
    public void newUserLogsInAndHomeIsLoggedIn() {
        // Home's apply, logged out, opens the phone check; a new phone goes on to the SMS-code
        // login, whose "change" opens the login screen.
        SharedPreferencesUtils.saveboolean(app, "agreement", true);
        HomeActivityLanvidor front = start(HomeActivityLanvidor.class);
        click(front.findViewById(R.id.cash_applyfor));
        Intent check = next(front);
        assertEquals(BindCheckPhoneActivityLanvidor.class.getName(), check.getComponent().getClassName());
        // Home records which entry started the login; the centre's Google entry records "autlogin"
        // instead.
        assertEquals("homelogin", SharedPreferencesUtils.getString(app, "shapelogin", ""));
        BindCheckPhoneActivityLanvidor checkPhone = start(BindCheckPhoneActivityLanvidor.class, check);
        type(checkPhone, R.id.bind_phoneEd, PHONE);
        tap(checkPhone.findViewById(R.id.bind_Btn));
        BindCodeLoginActivityLanvidor codeLogin = start(BindCodeLoginActivityLanvidor.class, next(checkPhone));
        click(codeLogin.findViewById(R.id.changeTe));
        LoginActivityLanvidor login = openLogin(next(codeLogin));
        // Tapping the picture draws a new captcha.
        Drawable first = captcha(login);
        tap(login.findViewById(R.id.fast_login_picture_code));
        waitNewCaptcha(login, first);
        // The count of three covers the SMS-code screen's captcha, the one drawn when the login
        // screen opened and the one drawn for the tap.
        assertEquals(3, store.captchas().size());

        askCode(login, store.lastCaptchaCode());
        waitUntil("the SMS code", () -> store.lastSmsCode(PHONE) != null);
        String code = store.lastSmsCode(PHONE);
        // Once the code is sent, the button becomes a disabled 60-second countdown.
        waitUntil("the countdown", () -> text(login, R.id.fast_login_getcode).equals("60s"));
        assertFalse(login.findViewById(R.id.fast_login_getcode).isEnabled());
        // Advancing the main looper 61 seconds runs the countdown past zero, so the button shows
        // its label and is enabled again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("Dapatkan", text(login, R.id.fast_login_getcode));
        assertTrue(login.findViewById(R.id.fast_login_getcode).isEnabled());

        type(login, R.id.fast_login_smsvalue, code);
        tap(login.findViewById(R.id.fast_login_commit));
        Intent home = next(login);
        assertEquals(HomeActivityLanvidor.class.getName(), home.getComponent().getClassName());
        Store.User user = store.user(PHONE);
        // The token ends up in three places: the preferences, the saved user info and OkGo's
        // common headers, which OkGo adds to every later request.
        assertEquals(user.token, SharedPreferencesUtils.getString(app, "token", ""));
        assertEquals(PHONE, SharedPreferencesUtils.getString(app, "pno", ""));
        assertEquals("" + user.uid, SharedPreferencesUtils.getString(app, "userId", ""));
        assertTrue(SharedPreferencesUtils.getString(app, "UserInfo", "").contains(user.token));
        assertEquals(user.token, OkGo.getInstance().getCommonHeaders().get("token"));
        // The registration event goes out after the login, carrying the new user's token.
        waitUntil("the registration event", () -> store.behaviourEvents().stream()
                .anyMatch(r -> r.get("behavior").equals("log_registered") && r.uid == user.uid));

        HomeActivityLanvidor loggedIn = start(HomeActivityLanvidor.class, home);
        click(loggedIn.findViewById(R.id.home_center_tab));
        waitUntil("the centre's phone", () -> text(loggedIn, R.id.home_center_phonenum).equals(PHONE));
    }

    @Test
    public void wrongCaptchaAndWrongSmsCodeAreRefused() {
        LoginActivityLanvidor login = openLogin(new Intent(app, LoginActivityLanvidor.class));
        String captcha = store.lastCaptchaCode();
        Drawable first = captcha(login);
        // Chooses an answer that always differs from the real code: "1111" if the code is "0000",
        // otherwise "0000".
        askCode(login, captcha.equals("0000") ? "1111" : "0000");
        waitUntil("the refusal", () -> "Kode verifikasi grafik salah".equals(lastToast()));
        assertTrue(login.findViewById(R.id.fast_login_getcode).isEnabled());
        // The wrong answer used up its captcha; a new one is drawn.
        waitNewCaptcha(login, first);
        // The captcha failed first, so no SMS code was issued for the phone.
        assertNull(store.lastSmsCode(PHONE));

        askCode(login, store.lastCaptchaCode());
        waitUntil("the SMS code", () -> store.lastSmsCode(PHONE) != null);
        String code = store.lastSmsCode(PHONE);
        // The same trick for the six-digit SMS code, so the typed code is always wrong.
        type(login, R.id.fast_login_smsvalue, code.equals("000000") ? "111111" : "000000");
        // Taken before the commit, so the wait below can see the redraw that follows the refused
        // SMS code.
        Drawable second = captcha(login);
        tap(login.findViewById(R.id.fast_login_commit));
        waitUntil("the refusal", () -> "Kode verifikasi SMS salah".equals(lastToast()));
        waitNewCaptcha(login, second);
        assertTrue(login.findViewById(R.id.fast_login_getcode).isEnabled());
        // A refusal stores nothing: there is no token, no user for the phone and no next screen.
        assertEquals("", SharedPreferencesUtils.getString(app, "token", ""));
        assertNull(store.user(PHONE));
        assertNull(started(login));
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        LoginActivityLanvidor login = openLogin(new Intent(app, LoginActivityLanvidor.class));
        // Each tap meets the first empty field in turn: the phone, then the captcha answer, then,
        // on commit, the SMS code.
        tap(login.findViewById(R.id.fast_login_getcode));
        assertEquals("Silakan masukkan nomor hp", lastToast());
        type(login, R.id.fast_login_phoneET, PHONE);
        tap(login.findViewById(R.id.fast_login_getcode));
        assertEquals("Silakan masukkan kode verifikasi grafik", lastToast());
        type(login, R.id.fast_login_picture_value, "1234");
        tap(login.findViewById(R.id.fast_login_commit));
        assertEquals(" Silakan masukkan kode verifikasi SMS", lastToast());
        // The empty fields are caught before any request, so no SMS code reaches the store.
        assertTrue(store.smsCodes().isEmpty());
        assertNull(started(login));
    }
}
