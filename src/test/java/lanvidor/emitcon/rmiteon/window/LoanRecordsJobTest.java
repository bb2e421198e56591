package lanvidor.emitcon.rmiteon.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.utils.mvp.bean.KoinBorrowListEntity;

import lanvidor.backend.BackendServer;
import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The loan records (paging, refresh, status filter) and an order's detail.
 */
public class LoanRecordsJobTest extends BackendTestBase {

    private Store.User user() {
        Store.User u = login(store.createUser("81200000017"));
        store.verify(u, 4);
        return u;
    }

    private static KoinBorrowListEntity.ResponseBean.ListBean row(ListView list, int i) {
        return (KoinBorrowListEntity.ResponseBean.ListBean) list.getAdapter().getItem(i);
    }

    @Test
    public void recordsPageRefreshAndFilterByStatus() {
        Store.User u = user();
        Store.Order overdue = null;
        for (int s = 0; s <= 7; s++) {
            Store.Order o = store.addOrder(u, 1, s);
            overdue = s == 4 ? o : overdue;
        }
        Store.Order newest = store.addOrder(u, 2, 2);
        LoanListActivityLanvidor screen = start(LoanListActivityLanvidor.class);
        ListView list = screen.findViewById(R.id.cash_borrecord_lv);
        View refresh = screen.findViewById(R.id.refresh_layout);

        waitUntil("page 1", () -> list.getCount() == 4);
        assertEquals(newest.orderNo, row(list, 0).getAuditOrderNo());
        assertEquals("Telah dibayar kembali", rowText(list, 1, R.id.item_loan_status));
        pull(refresh, -400);
        waitUntil("page 2", () -> list.getCount() == 8);
        pull(refresh, -400);
        waitUntil("page 3", () -> list.getCount() == 9);
        pull(refresh, -400);
        waitUntil("no more", () -> "Tidak ada konten lagi".equals(lastToast()));
        assertEquals(9, list.getCount());
        pull(refresh, 400);
        waitUntil("page 1 again", () -> list.getCount() == 4);

        // A filter chosen after a pull-up replaces the rows with the chosen status's.
        pull(refresh, -400);
        waitUntil("page 2 again", () -> list.getCount() == 8);
        click(screen.findViewById(R.id.common_screening));
        Dialog filter = ShadowDialog.getLatestDialog();
        ListView statuses = filter.findViewById(R.id.filter_lv);
        assertEquals(9, statuses.getCount());
        statuses.performItemClick(null, 5, 5);
        waitUntil("overdue only", () -> list.getCount() == 1);
        assertEquals(overdue.orderNo, row(list, 0).getAuditOrderNo());
        assertEquals("Terlambat", rowText(list, 0, R.id.item_loan_status));

        store.setStatus(overdue, 7);
        pull(refresh, 400);
        waitUntil("empty", () -> screen.findViewById(R.id.cash_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getCount());
    }

    /** Opened without a network, the records load when it comes back. */
    @Test
    public void recordsLoadWhenTheNetworkComesBack() throws Exception {
        Store.User u = user();
        Store.Order order = store.addOrder(u, 1, 2);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        backend.stop();
        LoanListActivityLanvidor screen = start(LoanListActivityLanvidor.class);
        waitUntil("the failure", () -> "Jaringan tidak tersedia, silakan periksa koneksi Anda".equals(lastToast()));

        backend.start(BackendServer.DEFAULT_PORT);
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ListView list = screen.findViewById(R.id.cash_borrecord_lv);
        waitUntil("the records", () -> list.getCount() == 1);
        assertEquals(order.orderNo, row(list, 0).getAuditOrderNo());

        // Lost and back once more after page 1 loaded, the list shows page 1 again.
        store.addOrder(u, 2, 2);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("page 1 again", () -> list.getCount() == 2);
    }

    /** A row tapped after a refresh that failed still opens with the repayment page. */
    @Test
    public void rowKeepsTheRepayPageAfterAFailedRefresh() {
        Store.User u = user();
        store.addOrder(u, 2, 2);
        LoanListActivityLanvidor screen = start(LoanListActivityLanvidor.class);
        ListView list = screen.findViewById(R.id.cash_borrecord_lv);
        waitUntil("records", () -> list.getCount() == 1);
        // A login on another device ends this one's session.
        store.createUser(u.phone);
        pull(screen.findViewById(R.id.refresh_layout), 400);
        waitUntil("the failure", () -> "Silakan masuk dulu".equals(lastToast()));
        list.performItemClick(null, 0, 0);
        assertEquals("http://127.0.0.1:18080/html/repay", started(screen).getStringExtra("repayUrl"));
    }

    @Test
    public void orderDetailOfDueAndOverdueOrders() {
        Store.User u = user();
        store.addCoupon(u, 50000, "", 10);
        Store.Order overdue = store.addOrder(u, 1, 4);
        overdue.repayMoneyDate = System.currentTimeMillis() - 5 * Store.DAY / 2;
        Store.Order due = store.addOrder(u, 2, 2);
        LoanListActivityLanvidor records = start(LoanListActivityLanvidor.class);
        waitUntil("records", () -> ((ListView) records.findViewById(R.id.cash_borrecord_lv)).getCount() == 2);

        // Awaiting repayment: amounts, bank, the coupon notice, and repay with the chosen coupon id.
        LoanInfoActivityLanvidor info = openRow(records, R.id.cash_borrecord_lv, 0, LoanInfoActivityLanvidor.class);
        assertEquals(due.orderNo, text(info, R.id.loan_record_orderNum));
        assertEquals("Menunggu pembayaran kembali", text(info, R.id.loan_record_statusTe));
        assertEquals("Rp 1.500.000", text(info, R.id.loan_record_meney));
        assertEquals("1.605.000", text(info, R.id.loan_record_yinghuanmoney));
        assertEquals("BCA", text(info, R.id.loan_record_bank));
        assertEquals(View.VISIBLE, info.findViewById(R.id.loan_record_couponlayout).getVisibility());
        waitUntil("coupon notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn) != null);
        click(info.findViewById(R.id.common_look));
        assertEquals("Bunga harian: 0.5%\nDenda keterlambatan harian: 1%",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        click(info.findViewById(R.id.loan_record_coupon));
        Intent pick = started(info);
        assertEquals(SelectCouponActivityLanvidor.class.getName(), pick.getComponent().getClassName());
        assertEquals(14, pick.getIntExtra("LoanDate", 0));
        click(info.findViewById(R.id.loan_record_dhk_btn));
        Intent repay = started(info);
        assertEquals(WebActivityLanvidor.class.getName(), repay.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/html/repay", repay.getStringExtra("url"));
        assertEquals(due.orderNo, repay.getStringExtra("orderNo"));
        assertEquals(1, repay.getIntExtra("status", -1));

        // Overdue: days and fine, the partial repayment, and the extension that the backend allows.
        info = openRow(records, R.id.cash_borrecord_lv, 1, LoanInfoActivityLanvidor.class);
        LoanInfoActivityLanvidor overdueInfo = info;
        assertEquals("Terlambat", text(info, R.id.loan_record_statusTe));
        assertEquals("3", text(info, R.id.loan_record_yiyuqi_yuqitime));
        assertEquals("30.000", text(info, R.id.loan_record_yiyuqi_yuqifaxi));
        assertEquals("1.080.000", text(info, R.id.loan_record_yinghuanmoney));
        assertEquals(View.VISIBLE, info.findViewById(R.id.loan_record_partial_btn).getVisibility());
        waitUntil("extension entry", () -> overdueInfo.findViewById(R.id.loan_record_zhanqi_layout).getVisibility() == View.VISIBLE);
        click(info.findViewById(R.id.loan_record_partial_btn));
        Intent partial = started(info);
        assertEquals(RepaymentActivityLanvidor.class.getName(), partial.getComponent().getClassName());
        assertEquals(overdue.orderNo, ((KoinBorrowListEntity.ResponseBean.ListBean) partial.getSerializableExtra("bean")).getAuditOrderNo());
        assertTrue(info.isFinishing());
    }
}
