/*
 * Drives the bill list, the bill detail, partial repayment and extension, and finishes each
 * payment on the backend's own repayment page. payPage starts the web screen, takes the URL its
 * WebView was told to load and fetches it over HTTP, so the backend records the payment as a real
 * page load would. The tests then check the order and coupon objects the store holds. A
 * session-ending case checks that rows already loaded still open with the repayment page.
 */
package lanvidor.emitcon.rmiteon.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import app.utils.mvp.bean.KoinBorrowListEntity;

import com.example.mylibrary.entity.GoMessageEvent;

import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Bills, full and partial repayment on the backend's repayment page, and extension.
 */
public class RepaymentJobTest extends BackendTestBase {

    private Store.User user() {
        Store.User u = login(store.createUser("81200000018"));
        store.verify(u, 4);
        return u;
    }

    /** An order of product 1 overdue by two and a half days: 3 days' fine, 1.080.000 to pay. */
    private Store.Order overdue(Store.User u) {
        Store.Order o = store.addOrder(u, 1, 4);
        o.repayMoneyDate = System.currentTimeMillis() - 5 * Store.DAY / 2;
        return o;
    }

    /** The bills list, its first row opened. */
    private RepayInfoActivityLanvidor firstBill() {
        RepayListActivityLanvidor bills = start(RepayListActivityLanvidor.class);
        waitUntil("bills", () -> ((ListView) bills.findViewById(R.id.cash_borrecord_lv)).getCount() > 0);
        return openRow(bills, R.id.cash_borrecord_lv, 0, RepayInfoActivityLanvidor.class);
    }

    /** Starts the web screen as the intent asks and requests the URL it loads, as the WebView would. */
    private String payPage(Intent intent) throws Exception {
        assertEquals(WebActivityLanvidor.class.getName(), intent.getComponent().getClassName());
        WebActivityLanvidor web = start(WebActivityLanvidor.class, intent);
        // Robolectric's WebView renders nothing; its shadow only records the URL, so the page is
        // fetched by hand below.
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A response other than 200 fails here, before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // The whole body is read as UTF-8 so the tests can look for the success sentence.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void billsPagedThenRepaidWithCouponOnRepaymentPage() throws Exception {
        Store.User u = user();
        Store.Coupon coupon = store.addCoupon(u, 50000, "", 10);
        // Six orders are made, but the list shows five: the order added with 7 never appears,
        // leaving 4 rows on the first page and 1 on the second.
        store.addOrder(u, 3, 7);
        for (int i = 0; i < 4; i++) {
            store.addOrder(u, 3, 3);
        }
        Store.Order due = store.addOrder(u, 2, 2);
        RepayListActivityLanvidor bills = start(RepayListActivityLanvidor.class);
        ListView list = bills.findViewById(R.id.cash_borrecord_lv);
        View refresh = bills.findViewById(R.id.refresh_layout);
        waitUntil("page 1", () -> list.getCount() == 4);
        pull(refresh, -400);
        waitUntil("page 2", () -> list.getCount() == 5);
        pull(refresh, -400);
        // A third pull-up finds nothing more and only shows a toast.
        waitUntil("no more", () -> "Tidak ada konten lagi".equals(lastToast()));
        pull(refresh, 400);
        waitUntil("page 1 again", () -> list.getCount() == 4);

        RepayInfoActivityLanvidor info = openRow(bills, R.id.cash_borrecord_lv, 0, RepayInfoActivityLanvidor.class);
        // The first row is the order added last.
        assertEquals(due.orderNo, text(info, R.id.loan_record_orderNum));
        // The coupon notice dialog must be up before the coupon row is tapped.
        waitUntil("coupon notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn) != null);
        click(info.findViewById(R.id.loan_record_coupon));
        Intent pick = started(info);
        assertEquals(SelectCouponActivityLanvidor.class.getName(), pick.getComponent().getClassName());
        // The coupon picker answers as it does: the coupon's id and value.
        shadowOf(info).receiveResult(pick, 100, new Intent().putExtra("id", coupon.id).putExtra("money", coupon.reduce));
        assertEquals(View.VISIBLE, info.findViewById(R.id.loan_record_dhk_couponmoney).getVisibility());
        // The figure shown after choosing the coupon is the same 1555000 the page reports as paid,
        // written with dots between the thousands.
        assertEquals("1.555.000", text(info, R.id.loan_record_dhk_couponmoney));

        click(info.findViewById(R.id.loan_record_dhk_btn));
        assertTrue(payPage(started(info)).contains("Pembayaran Rp 1555000 berhasil"));
        // After payment the order's status is 7, its paid amount is the discounted sum, and the
        // coupon's status is 2.
        assertEquals(7, due.status);
        assertEquals(1555000, due.paidAmount);
        assertEquals(2, coupon.status);

        RepayListActivityLanvidor again = start(RepayListActivityLanvidor.class);
        ListView left = again.findViewById(R.id.cash_borrecord_lv);
        // The paid order now drops out like the one added with 7, leaving the four others, each
        // with status 3.
        waitUntil("bills again", () -> left.getCount() == 4);
        for (int i = 0; i < 4; i++) {
            assertEquals(3, ((KoinBorrowListEntity.ResponseBean.ListBean) left.getAdapter().getItem(i)).getStatus());
        }
    }

    /** A reload shows page 1 again; a row tapped after a refresh that failed still opens with the repayment page. */
    @Test
    public void billsReloadPageOneAndKeepTheRepayPage() {
        Store.User u = user();
        store.addOrder(u, 2, 2);
        RepayListActivityLanvidor bills = start(RepayListActivityLanvidor.class);
        ListView list = bills.findViewById(R.id.cash_borrecord_lv);
        waitUntil("bills", () -> list.getCount() == 1);
        store.addOrder(u, 3, 3);
        // What the app posts when the network comes back.
        EventBus.getDefault().post(new GoMessageEvent());
        waitUntil("page 1 again", () -> list.getCount() == 2);

        // A login on another device ends this one's session.
        store.createUser(u.phone);
        // This refresh fails with the login toast, yet the rows loaded earlier stay in the list.
        pull(bills.findViewById(R.id.refresh_layout), 400);
        waitUntil("the failure", () -> "Silakan masuk dulu".equals(lastToast()));
        // performItemClick with a null view goes straight to the list's item listener, and the
        // intent it starts still carries the repayment page address.
        list.performItemClick(null, 0, 0);
        assertEquals("http://127.0.0.1:18080/html/repay", started(bills).getStringExtra("repayUrl"));
    }

    @Test
    public void partialAmountMustLieBetweenLowestAndFullAmount() throws Exception {
        Store.Order o = overdue(user());
        RepayInfoActivityLanvidor info = firstBill();
        click(info.findViewById(R.id.loan_record_partial_btn));
        RepaymentActivityLanvidor partial = start(RepaymentActivityLanvidor.class, started(info));
        // With 1.080.000 in full and a lowest of 200.000, a valid partial amount runs from 200000
        // up to, but not including, 1080000.
        assertEquals("Rp 1.080.000", text(partial, R.id.partial_money_repayall));
        assertEquals("Rp 200.000", text(partial, R.id.partial_money_repay));
        EditText amount = partial.findViewById(R.id.partial_money_edit);
        View tips = partial.findViewById(R.id.partial_money_tips);
        View pay = partial.findViewById(R.id.partial_money_btn);

        click(pay);
        assertEquals("Masukkan jumlah pembayaran!", lastToast());
        // 199999 is one below the lowest and 1080000 equals the full amount: each shows the tip,
        // is refused with the same toast as an empty field, and starts nothing.
        for (String wrong : new String[]{"199999", "1080000"}) {
            // Reset so that lastToast reports this round's toast and not the one before.
            ShadowToast.reset();
            amount.setText(wrong);
            assertEquals(View.VISIBLE, tips.getVisibility());
            click(pay);
            assertEquals("Masukkan jumlah pembayaran!", lastToast());
            assertNull(started(partial));
        }
        // One below the full amount already hides the tip.
        amount.setText("1079999");
        assertEquals(View.INVISIBLE, tips.getVisibility());
        amount.setText("300000");
        click(pay);
        assertTrue(payPage(started(partial)).contains("Pembayaran sebagian Rp 300000 berhasil"));
        // A partial payment records its amount but leaves the order's status at 4.
        assertEquals(300000, o.partRepayAmount);
        assertEquals(4, o.status);
    }

    @Test
    public void extensionMovesTheDueDate() throws Exception {
        Store.Order o = overdue(user());
        long due = o.repayMoneyDate;
        RepayInfoActivityLanvidor info = firstBill();
        View extension = info.findViewById(R.id.loan_record_zhanqi_layout);
        waitUntil("extension entry", () -> extension.getVisibility() == View.VISIBLE);
        click(info.findViewById(R.id.loan_record_zhanqi));
        // button1 is the dialog's positive button, which confirms the extension.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        Intent intent = started(info);
        assertEquals("1", intent.getStringExtra("zhanqi"));
        assertTrue(payPage(intent).contains("Perpanjangan berhasil"));
        // The extension moves the due date forward exactly seven days, counts one extension and
        // sets the status to 2.
        assertEquals(due + 7 * Store.DAY, o.repayMoneyDate);
        assertEquals(1, o.extendCount);
        assertEquals(2, o.status);
    }
}
