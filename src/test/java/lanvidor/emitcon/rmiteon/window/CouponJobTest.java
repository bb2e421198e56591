/*
 * Checks the coupon list and the choice of a coupon for a repayment against the in-process
 * backend. The first test fills the store with coupons of each state and walks the three tabs,
 * deleting a used one. The second opens an order from the loan records, picks a coupon through a
 * result screen, pays through the repayment page, then checks the coupon and the order in the
 * store.
 */
package lanvidor.emitcon.rmiteon.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.utils.mvp.bean.KoinCouponEntity;

import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * My coupons (three tabs, delete) and choosing a coupon for an order's repayment.
 */
public class CouponJobTest extends BackendTestBase {

    private static KoinCouponEntity.ResponseBean.ListBean row(ListView list, int i) {
        return (KoinCouponEntity.ResponseBean.ListBean) list.getAdapter().getItem(i);
    }

    /**
     * Calls the list's long-click listener directly, with no row view, so only the position
     * reaches it.
     */
    private static void longPress(ListView list, int i) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
    }

    @Test
    public void threeTabsLoadAndUsedOrExpiredCanBeDeleted() {
        Store.User u = login(store.createUser("81200000019"));
        Store.Coupon unused = store.addCoupon(u, 50000, "", 10);
        // The "14" appears on the row as a minimum loan tenor of 14 days.
        store.addCoupon(u, 20000, "14", 10);
        Store.Coupon used = store.addCoupon(u, 30000, "", 10);
        used.status = 2;
        // A last argument of -1 puts this coupon on the expired tab, as checked below.
        Store.Coupon expired = store.addCoupon(u, 40000, "", -1);
        CouponActivityLanvidor screen = start(CouponActivityLanvidor.class);
        ListView list = screen.findViewById(R.id.coupon_lv);

        waitUntil("unused", () -> list.getCount() == 2);
        assertEquals(unused.id, row(list, 0).getId());
        assertEquals("Rp 50.000", rowText(list, 0, R.id.item_coupon_money));
        assertEquals("Tenor pinjaman minimal 14 hari", rowText(list, 1, R.id.item_coupon_day));
        // An unused coupon offers no delete.
        Dialog before = ShadowDialog.getLatestDialog();
        longPress(list, 0);
        assertSame(before, ShadowDialog.getLatestDialog());

        click(screen.findViewById(R.id.coupon_used));
        waitUntil("used", () -> list.getCount() == 1);
        assertEquals(used.id, row(list, 0).getId());
        assertEquals("Sudah digunakan", rowText(list, 0, R.id.item_coupon_status));
        longPress(list, 0);
        Dialog delete = ShadowDialog.getLatestDialog();
        assertEquals("Delete", ((TextView) delete.findViewById(R.id.dialog_phonenum)).getText().toString());
        click(delete.findViewById(R.id.dialog_phonenum));
        waitUntil("deleted", () -> list.getCount() == 0);
        // The store keeps the deleted coupon with a deleted flag rather than dropping it.
        assertTrue(store.coupon(used.id).deleted);

        click(screen.findViewById(R.id.coupon_expired));
        waitUntil("expired", () -> list.getCount() == 1);
        assertEquals(expired.id, row(list, 0).getId());
        assertEquals("Kedaluwarsa", rowText(list, 0, R.id.item_coupon_status));

        click(screen.findViewById(R.id.coupon_used));
        // The used tab is now empty because its only coupon was deleted, and the empty view
        // replaces the list.
        waitUntil("empty", () -> screen.findViewById(R.id.coupon_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void chosenCouponReducesTheOrderAndIsUsedByTheRepayment() throws Exception {
        Store.User u = login(store.createUser("81200000020"));
        store.verify(u, 4);
        Store.Coupon usable = store.addCoupon(u, 50000, "", 10);
        // This coupon is expected on the unusable tab, since it needs a 30-day tenor.
        store.addCoupon(u, 20000, "30", 10);
        Store.Order order = store.addOrder(u, 2, 2);
        LoanListActivityLanvidor records = start(LoanListActivityLanvidor.class);
        ListView orders = records.findViewById(R.id.cash_borrecord_lv);
        waitUntil("records", () -> orders.getCount() == 1);
        orders.performItemClick(null, 0, 0);
        LoanInfoActivityLanvidor info = start(LoanInfoActivityLanvidor.class, started(records));

        click(info.findViewById(R.id.loan_record_coupon));
        Intent pick = started(info);
        // 88 is the request code the order screen uses to ask for a coupon; the chosen one comes
        // back with result code 100 and its amount in the money extra.
        assertEquals(88, shadowOf(info).getNextStartedActivityForResult().requestCode);
        SelectCouponActivityLanvidor select = start(SelectCouponActivityLanvidor.class, pick);
        ListView list = select.findViewById(R.id.selectcoupon_lv);
        waitUntil("usable", () -> list.getCount() == 1 && row(list, 0).getId() == usable.id);

        // A coupon that needs a longer loan is listed as unusable, and its tap returns nothing.
        click(select.findViewById(R.id.coupon_uncan));
        waitUntil("unusable", () -> list.getCount() == 1 && row(list, 0).getId() != usable.id);
        assertEquals("Tidak dapat digunakan", rowText(list, 0, R.id.item_coupon_status));
        list.performItemClick(null, 0, 0);
        assertFalse(select.isFinishing());

        click(select.findViewById(R.id.coupon_can));
        waitUntil("usable again", () -> row(list, 0).getId() == usable.id);
        list.performItemClick(null, 0, 0);
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(100, shadowOf(select).getResultCode());
        assertEquals(50000L, result.getLongExtra("money", 0));
        shadowOf(info).receiveResult(pick, 100, result);
        // The amount due after the coupon: 1,605,000 − 50,000 = 1,555,000, shown with dots as
        // thousands separators.
        assertEquals("1.555.000", text(info, R.id.loan_record_dhk_couponmoney));
        assertEquals(View.VISIBLE, info.findViewById(R.id.loan_record_dhk_couponmoney).getVisibility());

        // The repayment page that the repay button opens pays the order with that coupon.
        click(info.findViewById(R.id.loan_record_dhk_btn));
        WebActivityLanvidor web = start(WebActivityLanvidor.class, started(info));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Loading the page URL outside the WebView makes the backend handle the repayment; reading
        // every byte lets the request finish before the store is checked.
        try (InputStream page = new URL(url).openStream()) {
            page.readAllBytes();
        }
        assertEquals(2, store.coupon(usable.id).status);
        assertEquals(7, order.status);
        // The paid amount is the order's 1,605,000 less the coupon's 50,000, and coupon status 2
        // marks it used.
        assertEquals(1605000 - 50000, order.paidAmount);
    }
}
