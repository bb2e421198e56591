package lanvidor.emitcon.rmiteon.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The partner products: home's featured list, See more with every product, and a product's
 * detail, each tap recorded by the backend and each link opened with the user, package and
 * channel.
 */
public class LoanProductsJobTest extends BackendTestBase {

    private Store.User user;
    private HomeActivityLanvidor home;

    @Before
    public void openHomeWithABrowser() {
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.Browser");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);

        user = login(store.createUser("81234567101"));
        home = start(HomeActivityLanvidor.class);
        waitUntil("the featured products", () -> home.findViewById(R.id.loan_rl).isShown());
    }

    private String link(String url) {
        return url + "&uid=" + user.uid + "&bag=lanvidor.emitcon.rmiteon&channel=google";
    }

    private void waitForClickRecord(String loanId) {
        waitUntil("the click record", () -> store.clickRecords().stream()
                .anyMatch(r -> loanId.equals(r.get("loanId")) && "loan".equals(r.get("position"))));
    }

    @Test
    public void seeMoreListsEveryProductAndATapOpensItsLink() {
        assertEquals(2, ((ListView) home.findViewById(R.id.loan_listview)).getAdapter().getCount());
        click(home.findViewById(R.id.see_more_buttom));
        Intent seeMore = started(home);
        LoanMoreListActivityLanvidor more = start(LoanMoreListActivityLanvidor.class, seeMore);
        ListView list = more.findViewById(R.id.loan_listview);
        waitUntil("every product", () -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Kredit Pintar Kita", text(row, R.id.item_market_name));
        assertEquals("300.000 - 2.000.000", text(row, R.id.item_market_money));

        list.performItemClick(null, 2, 2);
        waitForClickRecord("103");
        Intent opened = started(more);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link("https://play.google.com/store/apps/details?id=id.kreditpintarkita.app"), opened.getDataString());

        // Closing the list with its close button shuts home's partner layer; the floating
        // button brings it back.
        click(more.findViewById(R.id.close_loan));
        assertEquals(100, shadowOf(more).getResultCode());
        shadowOf(home).receiveResult(seeMore, 100, null);
        assertFalse(home.findViewById(R.id.loan_rl).isShown());
        click(home.findViewById(R.id.suspend_button));
        assertTrue(home.findViewById(R.id.loan_rl).isShown());
    }

    @Test
    public void detailShowsTheFeaturedProductAndBorrowOpensItsLink() {
        LoanDetailActivityLanvidor detail = openRow(home, R.id.loan_listview, 0, LoanDetailActivityLanvidor.class);
        assertEquals("Dana Kilat", text(detail, R.id.product_name));
        assertEquals("Dana Kilat", text(detail, R.id.common_title));
        assertEquals("Cepat", text(detail, R.id.loan_tag1));
        assertEquals("Bunga rendah", text(detail, R.id.loan_tag3));
        assertFalse(detail.findViewById(R.id.loan_tag4).isShown());
        assertEquals("500.000 - 3.000.000", text(detail, R.id.borrow_money));
        assertEquals("91 - 180 hari", text(detail, R.id.borrow_time));
        assertEquals("0,05% / hari", text(detail, R.id.borrow_lilv));
        assertEquals("10 menit", text(detail, R.id.arrival_time));
        assertEquals("Pinjaman tunai cepat untuk kebutuhan sehari-hari.", text(detail, R.id.pruduct_detail_desc).trim());
        assertTrue(text(detail, R.id.apply_conditions).contains("memiliki KTP dan rekening bank"));
        // Three pictures, three pages, with the indicator shown.
        ViewGroup banner = detail.findViewById(R.id.loan_detail_banner);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        assertTrue(banner.getChildAt(1).isShown());
        waitForClickRecord("101");

        click(detail.findViewById(R.id.borrow_now));
        assertEquals(link("https://play.google.com/store/apps/details?id=id.danakilat.app"), started(detail).getDataString());
    }
}
