/*
 * Checks where each entry of home's personal-centre tab leads, for a logged-out user and for users
 * whose state the test changes in the backend's store. open taps an entry and checks which screen
 * class it started. reshow switches to the product tab and back so the centre reloads, then reads
 * the centre fragment's private fields by reflection until the wanted flag arrives. The
 * verification test goes step by step: it marks one step verified in the store and reloads before
 * each tap, because the entry moves on only after the reloaded flag says that step is done.
 */
package lanvidor.emitcon.rmiteon.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * The personal-centre tab of home routes each entry by the login and the backend's flags.
 */
public class PersonCentreJobTest extends BackendTestBase {

    /** Home as the app starts it, with the centre tab chosen. */
    private HomeActivityLanvidor centre() {
        HomeActivityLanvidor home = start(HomeActivityLanvidor.class);
        click(home.findViewById(R.id.home_center_tab));
        return home;
    }

    /** Shows the centre tab again, which reloads the flags, and waits until one of them has the value. */
    private void reshow(HomeActivityLanvidor home, String flag, int value) {
        click(home.findViewById(R.id.home_product_tab));
        click(home.findViewById(R.id.home_center_tab));
        // The fragment is fetched once; the wait below then polls its int field named by flag,
        // because the reload answers asynchronously.
        Object centre = ReflectionHelpers.getField(home, "userFragment");
        waitUntil(flag, () -> (int) ReflectionHelpers.getField(centre, flag) == value);
    }

    /** Taps the entry and returns the screen it opened. */
    private Intent open(Activity home, int entry, Class<?> screen) {
        click(home.findViewById(entry));
        Intent intent = started(home);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void assertStep(Intent intent, int type, int status) {
        // getIntExtra falls back to 0, so an expected status of 0 also passes when the extra is
        // missing.
        assertEquals(type, intent.getIntExtra("type", 0));
        assertEquals(status, intent.getIntExtra("status", 0));
        assertEquals("Aut", intent.getStringExtra("jump"));
    }

    @Test
    public void loggedOutEntriesAskForAgreementThenLogin() {
        HomeActivityLanvidor home = centre();
        assertEquals("", text(home, R.id.home_center_phonenum));

        // Until the agreement is accepted, even the verification entry opens the agreement page
        // first.
        Intent web = open(home, R.id.home_center_aut, WebActivityLanvidor.class);
        assertEquals(FixedUtilsLanvidor.LOGIN_URL, web.getStringExtra("url"));
        assertEquals("registerAgreement", web.getStringExtra("type"));

        WebActivityLanvidor agreement = start(WebActivityLanvidor.class, web);
        click(agreement.findViewById(R.id.web_agree));
        assertTrue(agreement.isFinishing());
        // Accepting closes the agreement page, and home goes on to the phone check.
        assertEquals(BindCheckPhoneActivityLanvidor.class.getName(), started(home).getComponent().getClassName());

        // Once accepted, every entry goes straight to login.
        open(home, R.id.home_center_coupon, BindCheckPhoneActivityLanvidor.class);
    }

    @Test
    public void verificationEntryFollowsTheBackendsFlags() {
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Store.User user = login(store.createUser("081234567890"));
        HomeActivityLanvidor home = centre();
        assertEquals(user.phone, text(home, R.id.home_center_phonenum));

        // A logged-in user reaches each plain entry directly; the Google entry passes "bind",
        // which opens the sign-in screen in binding mode.
        open(home, R.id.home_center_loan_record, LoanListActivityLanvidor.class);
        open(home, R.id.home_center_shoud_return, RepayListActivityLanvidor.class);
        open(home, R.id.home_center_setting, SettingActivityLanvidor.class);
        open(home, R.id.home_center_message, MsgListActivityLanvidor.class);
        open(home, R.id.home_center_coupon, CouponActivityLanvidor.class);
        assertEquals("bind", open(home, R.id.home_center_google, BindGoogleSignInActivityLanvidor.class).getStringExtra("bind"));

        // Each step's intent gives that step as type and the last finished step as status:
        // personal 1/0, life 2/1, video 3/2, bank 4/3.
        assertStep(open(home, R.id.home_center_aut, PersonalActivityJutung.class), 1, 0);
        store.verify(user, 1);
        reshow(home, "userInfo", 1);
        assertStep(open(home, R.id.home_center_aut, LifeInfoActivityLanvidor.class), 2, 1);
        store.verify(user, 2);
        reshow(home, "lifeInfo", 1);
        assertStep(open(home, R.id.home_center_aut, VideoInfoActivityLanvidor.class), 3, 2);
        store.verify(user, 3);
        reshow(home, "userVideo", 1);
        Intent bank = open(home, R.id.home_center_aut, BankInfoActivityLanvidor.class);
        assertStep(bank, 4, 3);
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, bank.getIntExtra("aut", -1)); // the card step itself is not done yet
        // The bank step opens for entry, not in its read-only state.
        assertEquals(View.VISIBLE, start(BankInfoActivityLanvidor.class, bank).findViewById(R.id.authentication_next_tv).getVisibility());

        store.verify(user, 4);
        // With all four steps verified, authStatus reads 1 and the entry only shows a toast.
        reshow(home, "authStatus", 1);
        click(home.findViewById(R.id.home_center_aut));
        assertEquals("Semua verifikasi Anda telah selesai!", lastToast());
        // Freezing with 3 makes authStatus 2, and the toast carries the three days; in neither
        // case is anything started.
        store.freeze(user, 3);
        reshow(home, "authStatus", 2);
        click(home.findViewById(R.id.home_center_aut));
        assertTrue(lastToast(), lastToast().contains(" 3 hari"));
        assertNull(started(home));
    }

    @Test
    public void bankUpdateEntryFollowsUserStatus() {
        Store.User user = login(store.createUser("081234567891"));
        HomeActivityLanvidor home = centre();
        click(home.findViewById(R.id.home_center_updatebank));
        // Before verification, the bank-update entry refuses with the fourth toast.
        assertEquals(app.getString(R.string.user_info_aut_toast_four), lastToast());

        store.verify(user, 4);
        // Full verification makes userStatus 3, which opens bank update; adding an order then
        // makes it 1, which refuses with the third toast.
        reshow(home, "userStatus", 3);
        open(home, R.id.home_center_updatebank, UpdateBankCardActivityLanvidor.class);

        store.addOrder(user, 1, 0);
        reshow(home, "userStatus", 1);
        click(home.findViewById(R.id.home_center_updatebank));
        assertEquals(app.getString(R.string.user_info_aut_toast_three), lastToast());
        assertNull(started(home));
    }
}
