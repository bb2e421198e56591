/*
 * Covers the routes after the phone check: the SMS-code login for a phone without a Gmail gateway,
 * Google sign-in in login mode for a phone whose user has one, and sign-in in binding mode from
 * the centre's Google entry. Google's own sign-in never runs: signIn taps the button and answers
 * the screen's request with a result built by account. This lets each test choose the address, or
 * make the sign-in fail. Results are checked in the preferences the app saves and in the store's
 * user records.
 */
package lanvidor.emitcon.rmiteon.window;

import static lanvidor.emitcon.rmiteon.window.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.mylibrary.utils.SharedPreferencesUtils;

import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;

import org.junit.Test;

/**
 * The phone check's two routes, login by SMS code, Gmail login and Gmail binding.
 */
public class PhoneCheckGmailJobTest extends BackendTestBase {
    static final String PHONE = "081298765432";
    static final String GMAIL = "budi.santoso@gmail.com";

    /** The personal centre's Google entry, as the user sees it on home. */
    HomeActivityLanvidor centreGoogle() {
        HomeActivityLanvidor home = start(HomeActivityLanvidor.class);
        click(home.findViewById(R.id.home_center_tab));
        click(home.findViewById(R.id.home_center_google));
        return home;
    }

    /** The phone check, opened as home opens it, answered for the phone. */
    Intent checkPhone(Intent check, String phone) {
        BindCheckPhoneActivityLanvidor screen = start(BindCheckPhoneActivityLanvidor.class, check);
        // The empty tap first confirms that a phone is required; the screen then goes on with the
        // phone typed in.
        tap(screen.findViewById(R.id.bind_Btn));
        assertEquals("Silakan masukkan nomor hp", lastToast());
        type(screen, R.id.bind_phoneEd, phone);
        tap(screen.findViewById(R.id.bind_Btn));
        return next(screen);
    }

    /**
     * A stored user with the "gmail" gateway is what sends the phone check to Google sign-in
     * rather than to the code login.
     */
    Store.User gmailUser() {
        Store.User user = store.createUser(PHONE);
        user.gmail = GMAIL;
        user.gmailUid = "1170";
        user.gateway = "gmail";
        return user;
    }

    /** Taps Google's button and answers the sign-in screen as the account would. */
    void signIn(BindGoogleSignInActivityLanvidor screen, Intent account) {
        tap(screen.findViewById(R.id.google_Btn));
        // The button stays disabled while the sign-in answer is pending.
        assertFalse(screen.findViewById(R.id.google_Btn).isEnabled());
        Intent request = started(screen);
        // A null account stands for a cancelled sign-in: RESULT_CANCELED with no data.
        shadowOf(screen).receiveResult(request, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, account);
    }

    static Intent account(String email) {
        // The id matches the gmailUid that gmailUser stores.
        return new Intent().putExtra("email", email).putExtra("id", "1170").putExtra("idToken", "google-id-token");
    }

    @Test
    public void newPhoneGoesToCodeLoginAndLogsIn() {
        SharedPreferencesUtils.saveboolean(app, "agreement", true);
        HomeActivityLanvidor home = centreGoogle();
        Intent check = next(home);
        assertEquals("autlogin", SharedPreferencesUtils.getString(app, "shapelogin", ""));
        Intent codeLogin = checkPhone(check, PHONE);
        assertEquals(BindCodeLoginActivityLanvidor.class.getName(), codeLogin.getComponent().getClassName());
        assertEquals(PHONE, codeLogin.getStringExtra("phone"));
        // The code-login route saves "native" here, and the Gmail route saves "gmail".
        assertEquals("native", SharedPreferencesUtils.getString(app, "whatlogin", ""));

        BindCodeLoginActivityLanvidor screen = start(BindCodeLoginActivityLanvidor.class, codeLogin);
        waitUntil("the captcha", () -> ((ImageView) screen.findViewById(R.id.code_picture_code)).getDrawable() != null);
        // Both codes come from the store, so the captcha and SMS answers here are always right.
        type(screen, R.id.bind_picture_value, store.lastCaptchaCode());
        tap(screen.findViewById(R.id.getcode));
        waitUntil("the countdown", () -> text(screen, R.id.getcode).equals("60s"));
        type(screen, R.id.bind_codeEd, store.lastSmsCode(PHONE));
        tap(screen.findViewById(R.id.codelogin));
        assertEquals(HomeActivityLanvidor.class.getName(), next(screen).getComponent().getClassName());
        assertEquals(store.user(PHONE).token, SharedPreferencesUtils.getString(app, "token", ""));
        assertEquals(PHONE, SharedPreferencesUtils.getString(app, "pno", ""));
    }

    @Test
    public void gmailUserLogsInWithTheBoundGmail() {
        Store.User user = gmailUser();
        Intent gmailLogin = checkPhone(new Intent(app, BindCheckPhoneActivityLanvidor.class), PHONE);
        assertEquals(BindGoogleSignInActivityLanvidor.class.getName(), gmailLogin.getComponent().getClassName());
        // Login mode signs the phone's owner in; the centre's entry uses "bind" instead.
        assertEquals("login", gmailLogin.getStringExtra("bind"));
        assertEquals("gmail", SharedPreferencesUtils.getString(app, "whatlogin", ""));

        BindGoogleSignInActivityLanvidor screen = start(BindGoogleSignInActivityLanvidor.class, gmailLogin);
        // The screen names the bound address so the user signs in with that account.
        assertEquals("Gmail: " + GMAIL, text(screen, R.id.google_tip));
        signIn(screen, account(GMAIL));
        assertEquals(HomeActivityLanvidor.class.getName(), next(screen).getComponent().getClassName());
        assertEquals(user.token, SharedPreferencesUtils.getString(app, "token", ""));
        // The store records that this login was made through Gmail.
        assertEquals("gmail", store.user(PHONE).login.get("type"));
    }

    @Test
    public void otherGmailOrFailedSignInIsRefused() {
        gmailUser();
        // Built by hand with the extras the phone check would pass, so the test can start directly
        // on the sign-in screen.
        Intent gmailLogin = new Intent(app, BindGoogleSignInActivityLanvidor.class).putExtra("bind", "login")
                .putExtra("phone", PHONE).putExtra("gmail", GMAIL).putExtra("gateway", "gmail");
        BindGoogleSignInActivityLanvidor screen = start(BindGoogleSignInActivityLanvidor.class, gmailLogin);
        // An address other than the bound one is refused, and both buttons are enabled again for
        // another try.
        signIn(screen, account("orang.lain@gmail.com"));
        waitUntil("the refusal", () -> ("Silakan masuk dengan Gmail：" + GMAIL).equals(lastToast()));
        assertTrue(screen.findViewById(R.id.google_Btn).isEnabled());
        assertTrue(screen.findViewById(R.id.code_Btn).isEnabled());

        signIn(screen, null);
        // A cancelled sign-in shows its failure code in a toast, opens nothing and saves no token.
        waitUntil("the failure", () -> "Google sign in failed-12501".equals(lastToast()));
        assertTrue(screen.findViewById(R.id.google_Btn).isEnabled());
        assertNull(started(screen));
        assertEquals("", SharedPreferencesUtils.getString(app, "token", ""));
    }

    @Test
    public void centreBindsTheSignedInGmail() {
        Store.User user = login(store.createUser(PHONE));
        HomeActivityLanvidor home = centreGoogle();
        Intent bind = next(home);
        assertEquals("bind", bind.getStringExtra("bind"));
        BindGoogleSignInActivityLanvidor screen = start(BindGoogleSignInActivityLanvidor.class, bind);
        // In binding mode the code-login alternative is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.code_Btn).getVisibility());
        signIn(screen, account(GMAIL));
        waitUntil("the binding", screen::isFinishing);
        // Binding writes the address and id onto the logged-in user and saves "ok" under
        // bindGmail.
        assertEquals(GMAIL, user.gmail);
        assertEquals("1170", user.gmailUid);
        assertEquals("ok", SharedPreferencesUtils.getString(app, "bindGmail", ""));

        tap(home.findViewById(R.id.home_center_google));
        // Once bound, the entry only shows a toast and starts nothing.
        assertEquals("Anda terikat, tidak perlu mengikat lagi", lastToast());
        assertNull(started(home));
    }
}
