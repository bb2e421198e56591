/*
 * Drives the bank-card step and the card-change screen against the in-process backend. Each test
 * creates its own user with a distinct phone number, advances it with store.verify, logs in and
 * starts the screen; open and fill hold the shared steps. Results are checked on screen, through
 * toasts and view states, and in the store's user record.
 */
package lanvidor.emitcon.rmiteon.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Verification step 4, the bank card, and the change of the card from the personal centre.
 */
public class BankStepJobTest extends BackendTestBase {

    /** The step as the video step and the personal centre open it. */
    private BankInfoActivityLanvidor open(Store.User user, int status) {
        login(user);
        // status 3 opens the empty form and status 4 the stored card read-only, as the first test
        // shows; aut and jump are the extras that the video step and the personal centre pass.
        Intent intent = new Intent(app, BankInfoActivityLanvidor.class)
                .putExtra("status", status).putExtra("aut", 1).putExtra("jump", "Aut");
        return start(BankInfoActivityLanvidor.class, intent);
    }

    /** Fills the card form: the bank chosen in the picker, the number and its repetition. */
    private void fill(Activity screen, int bank, String bankName, int number, String first, int again, String second) {
        // The picker can be filled only after the bank list has arrived, which is detected through
        // the screen's bankCardOptions field becoming non-null.
        waitUntil("the bank list", () -> ReflectionHelpers.getField(screen, "bankCardOptions") != null);
        // tap, not click, so the clock moves past the NoFastClickUtils gate left by the previous
        // tap.
        tap(screen.findViewById(bank));
        // In the picker's content, child 1 is the list of banks and child 2 of child 0 is the
        // submit button, the same layout that pick in BackendTestBase relies on.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) picker.getChildAt(1);
        // Only the row whose text equals bankName is checked and every other row is unchecked, so
        // the bank is chosen by name, not by index.
        for (int i = 0; i < list.getCount(); i++) {
            list.setItemChecked(i, bankName.equals(String.valueOf(list.getItemAtPosition(i))));
        }
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
        ((TextView) screen.findViewById(number)).setText(first);
        ((TextView) screen.findViewById(again)).setText(second);
    }

    @Test
    public void cardIsStoredAndTheUserVerified() {
        Store.User user = store.createUser("81300000041");
        // With the user through step 3, the form is expected to show the name given in step 1.
        store.verify(user, 3);
        BankInfoActivityLanvidor step = open(user, 3);
        waitUntil("the name of step 1", () -> text(step, R.id.authentication_name_value).equals("Budi Santoso"));
        fill(step, R.id.authentication_bankname_value, "Mandiri", R.id.authentication_bank_number_value, "1400012345678",
                R.id.authentication_bank_number_value_else, "1400012345678");
        assertEquals("Mandiri", text(step, R.id.authentication_bankname_value));
        tap(step.findViewById(R.id.authentication_next_tv));
        waitUntil("the stored card", () -> "Verifikasi berhasil".equals(lastToast()));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(user.verified());
        assertEquals("Budi Santoso", user.bank.get("realName"));
        assertEquals("Mandiri", user.bank.get("bankName"));
        assertEquals("1400012345678", user.bank.get("bankCardNo"));
        // The notice keeps the screen open; only its second button finishes it.
        assertFalse(step.isFinishing());
        click(notice.findViewById(android.R.id.button2));
        assertTrue(step.isFinishing());

        // Reopened from the personal centre: the stored card, read-only.
        BankInfoActivityLanvidor done = open(user, 4);
        waitUntil("the stored card", () -> text(done, R.id.authentication_bank_number_value).equals("1400012345678"));
        assertEquals("Mandiri", text(done, R.id.authentication_bankname_value));
        assertEquals("1400012345678", text(done, R.id.authentication_bank_number_value_else));
        assertFalse(done.findViewById(R.id.authentication_bank_number_value).isEnabled());
        assertEquals(View.GONE, done.findViewById(R.id.authentication_next_tv).getVisibility());
    }

    @Test
    public void incompleteOrInconsistentCardIsRefused() {
        Store.User user = store.createUser("81300000042");
        store.verify(user, 3);
        BankInfoActivityLanvidor step = open(user, 3);
        waitUntil("the name of step 1", () -> text(step, R.id.authentication_name_value).equals("Budi Santoso"));
        View next = step.findViewById(R.id.authentication_next_tv);
        tap(next);
        assertEquals("Harap isi informasi dengan lengkap", lastToast());
        fill(step, R.id.authentication_bankname_value, "BNI", R.id.authentication_bank_number_value, "1400012345678",
                R.id.authentication_bank_number_value_else, "1400012345679");
        tap(next);
        assertEquals("Nomor kartu bank tidak konsisten, silakan periksa", lastToast());
        ((TextView) step.findViewById(R.id.authentication_bank_number_value)).setText("12345");
        ((TextView) step.findViewById(R.id.authentication_bank_number_value_else)).setText("12345");
        tap(next);
        waitUntil("the refusal", () -> "Nomor kartu bank salah".equals(lastToast()));
        assertFalse(user.userBankCard);
        assertFalse(step.isFinishing());
    }

    @Test
    public void cardIsChangedFromThePersonalCentre() {
        Store.User user = store.createUser("81300000043");
        // At step 4 the store holds a card, which the screen is expected to show as BCA
        // 1234567890.
        store.verify(user, 4);
        login(user);
        UpdateBankCardActivityLanvidor update = start(UpdateBankCardActivityLanvidor.class);
        waitUntil("the stored card", () -> text(update, R.id.bankcard_investor_bank_number).equals("1234567890"));
        assertEquals("BCA", text(update, R.id.bankcard_investor_bank_name));
        assertFalse(update.findViewById(R.id.bankcard_investor_bank_number).isEnabled());
        View next = update.findViewById(R.id.bankcard_investor_next_tv);
        assertEquals(View.GONE, next.getVisibility());

        tap(update.findViewById(R.id.common_look));
        assertTrue(update.findViewById(R.id.bankcard_investor_bank_number).isEnabled());
        // Submitting the stored card unchanged is refused on the screen, without a wait.
        tap(next);
        assertEquals("Kartu bank tidak berubah", lastToast());
        fill(update, R.id.bankcard_investor_bank_name, "BRI", R.id.bankcard_investor_bank_number, "0987654321",
                R.id.bankcard_investor_bank_number_again, "0987654322");
        tap(next);
        assertEquals("Nomor kartu bank yang dimasukkan tidak sama", lastToast());
        ((TextView) update.findViewById(R.id.bankcard_investor_bank_number_again)).setText("0987654321");
        tap(next);
        waitUntil("the change", update::isFinishing);
        assertEquals("Kartu bank berhasil diperbarui", lastToast());
        assertEquals("BRI", user.bank.get("bankName"));
        assertEquals("0987654321", user.bank.get("bankCardNo"));
    }

    @Test
    public void cardChangeWithoutTheStoredCardGoesToTheServer() {
        Store.User user = store.createUser("81300000044");
        store.verify(user, 4);
        login(user);
        store.createUser(user.phone); // signed in on another phone, which ends this session
        UpdateBankCardActivityLanvidor update = start(UpdateBankCardActivityLanvidor.class);
        // The screen's first load already meets the ended session and is refused with the sign-in
        // toast.
        waitUntil("the refused card", () -> "Silakan masuk dulu".equals(lastToast()));
        // Clearing the toasts keeps the next wait from matching the first refusal.
        ShadowToast.reset();
        tap(update.findViewById(R.id.common_look));
        // Even with no stored card loaded, the submit still reaches the server, whose refusal is
        // the same sign-in toast.
        tap(update.findViewById(R.id.bankcard_investor_next_tv));
        waitUntil("the refused change", () -> "Silakan masuk dulu".equals(lastToast()));
    }
}
