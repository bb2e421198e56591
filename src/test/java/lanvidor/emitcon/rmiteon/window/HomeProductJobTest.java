package lanvidor.emitcon.rmiteon.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.example.mylibrary.entity.loginMessageEvent;
import com.example.mylibrary.utils.FileUtil;
import com.example.mylibrary.utils.SharedPreferencesUtils;

import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Home's product tab as the launch countdown opens it: banners, products, the panel of the
 * user's state, the tabs, and apply.
 */
public class HomeProductJobTest extends BackendTestBase {

    private HomeActivityLanvidor home;

    @Before
    public void grantLaunchPermissions() {
        // Granted on the launch screen's permission step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void openHome() {
        home = start(HomeActivityLanvidor.class);
        waitUntil("the products", () -> products().getAdapter().getItemCount() == 3);
    }

    private RecyclerView products() {
        return home.findViewById(R.id.borrow_yrz_lv);
    }

    private View card(int position) {
        return products().findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean shown(int id) {
        return home.findViewById(id).isShown();
    }

    private int pages(int banner) {
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(banner)).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private String startedClass() {
        return started(home).getComponent().getClassName();
    }

    private static Dialog couponNotice() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.dialog_btn) != null).findFirst().orElse(null);
    }

    /** Switches to the personal centre and back, which reloads the user's state. */
    private void reloadUntilShown(int panel) {
        click(home.findViewById(R.id.home_center_tab));
        click(home.findViewById(R.id.home_product_tab));
        waitUntil("the panel", () -> shown(panel) && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    private void tickAgreementAndApply() {
        click(home.findViewById(R.id.set_checkbox));
        tap(home.findViewById(R.id.cash_applyfor));
    }

    @Test
    public void productTabShowsTheProductsAndThePanelOfTheUsersState() {
        Store.User user = login(store.createUser("81234567001"));
        store.verify(user, 4);
        store.addCoupon(user, 20000, "", 7);
        openHome();
        // A user with unused coupons is told so once.
        waitUntil("the coupon notice", () -> couponNotice() != null);
        Dialog notice = couponNotice();
        click(notice.findViewById(R.id.dialog_btn));
        assertFalse(notice.isShowing());
        waitUntil("the banners", () -> pages(R.id.banner) == 2 && pages(R.id.loan_banner) == 1);
        View card = card(1);
        assertEquals("1.500.000 RP", text(card, R.id.product_jkmoney));
        assertEquals("14 Hari", text(card, R.id.product_jkqx));
        assertEquals("1.350.000", text(card, R.id.product_shoukuan));
        assertEquals("1.605.000", text(card, R.id.product_huankuan));
        assertEquals("Rp 150.000 Biaya Layanan", text(card, R.id.product_shoukuan_cost));
        assertEquals("Rp 105.000 Bunga", text(card, R.id.product_huankuan_cost));
        assertTrue(shown(R.id.cash_applyfor));
        assertFalse(shown(R.id.borrow_dhy_layout));
        click(home.findViewById(R.id.home_message));
        assertEquals(MsgListActivityLanvidor.class.getName(), startedClass());
        click(home.findViewById(R.id.home_customer_service));
        assertEquals(FeedbackActivityLanvidor.class.getName(), startedClass());

        // The tabs swap the fragments and colour the chosen tab's text.
        click(home.findViewById(R.id.home_center_tab));
        assertTrue(home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UserFragmentLanvidor && f.isVisible()));
        assertTrue(home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof HomeFragmentLanvidor && f.isHidden()));
        int chosen = ContextCompat.getColor(home, R.color.home_tab_select);
        assertEquals(chosen, ((TextView) home.findViewById(R.id.home_center_text)).getCurrentTextColor());
        assertFalse(chosen == ((TextView) home.findViewById(R.id.home_product_text)).getCurrentTextColor());

        Store.Order order = store.addOrder(user, 2, 1);
        reloadUntilShown(R.id.borrow_dfk_layout);
        assertEquals("Menunggu pencairan dana", text(home, R.id.borrow_dfkdsh_te));
        assertEquals("Rp 1.500.000", text(home, R.id.borrowName));
        assertFalse(shown(R.id.cash_applyfor));

        store.setStatus(order, 3);
        order.repayMoneyDate = System.currentTimeMillis() + 5 * Store.DAY + Store.DAY / 2;
        reloadUntilShown(R.id.borrow_hkz_layout);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(day.format(new Date(order.repayMoneyDate)), text(home, R.id.borrow_hkz_hkrq));
        assertEquals("Rp 1.605.000", text(home, R.id.borrow_hkz_money));
        assertEquals("5", text(home, R.id.borrow_hkz_hkr));

        store.setStatus(order, 4);
        order.repayMoneyDate = System.currentTimeMillis() - 3 * Store.DAY + Store.DAY / 2;
        reloadUntilShown(R.id.borrow_yuqi_layout);
        assertFalse(shown(R.id.borrow_hkz_layout));
        assertEquals("3 Hari", text(home, R.id.super_yuqi_yqday));
        assertEquals("Rp 45.000", text(home, R.id.super_yuqi_lixi));
        assertEquals(day.format(new Date(order.repayMoneyDate)), text(home, R.id.super_yuqi_yhrq));

        store.freeze(user, 5);
        reloadUntilShown(R.id.borrow_rzzdongjz_layout);
        assertFalse(shown(R.id.borrow_yuqi_layout));
        assertTrue(text(home, R.id.borrow_rzzdongjz_te).contains("5 hari"));

        // Settings' log out: home is back on the products, logged out.
        FileUtil.Logout(app);
        EventBus.getDefault().post(new loginMessageEvent("loginOut"));
        waitUntil("the products again", () -> shown(R.id.cash_applyfor) && !shown(R.id.borrow_dhy_layout));
    }

    @Test
    public void applyPlacesAnOrderForTheChosenProduct() {
        Store.User user = login(store.createUser("81234567002"));
        store.verify(user, 4);
        openHome();
        click(card(1).findViewById(R.id.product_jklayout));
        tickAgreementAndApply();
        assertTrue(SharedPreferencesUtils.getboolean(app, "agreement", false));
        waitUntil("the order", () -> !store.orders(user).isEmpty());
        Store.Order order = store.orders(user).get(0);
        assertEquals(2, order.productId);
        assertEquals(0, order.status);
        assertEquals(user.uid, store.appLists().get(0).uid);
        assertTrue(JSON.parseArray(store.appLists().get(0).get("appList")).size() > 0);
        waitUntil("the audit panel", () -> shown(R.id.borrow_dfk_layout));
        assertEquals("Menunggu untuk diaudit", text(home, R.id.borrow_dfkdsh_te));
        assertEquals("Rp 1.500.000", text(home, R.id.borrowName));
    }

    @Test
    public void applyGoesToLoginOrTheNextVerificationStep() {
        openHome();
        // Without the agreement nothing happens but a reminder.
        tap(home.findViewById(R.id.cash_applyfor));
        assertNull(started(home));
        assertEquals("Silakan baca dan setujui perjanjian terlebih dahulu", lastToast());
        assertFalse(SharedPreferencesUtils.getboolean(app, "agreement", false));
        click(home.findViewById(R.id.set_agreement));
        assertEquals(FixedUtilsLanvidor.LOGIN_URL, started(home).getStringExtra("url"));

        tickAgreementAndApply();
        assertEquals(BindCheckPhoneActivityLanvidor.class.getName(), startedClass());
        assertTrue(store.orders().isEmpty());

        // A user with only step 1 done goes on to step 2, life information.
        store.verify(login(store.createUser("81234567003")), 1);
        reloadUntilShown(R.id.cash_applyfor);
        // The panel is the same as when logged out: wait for the reply that brings the user's steps.
        Object tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragmentLanvidor).findFirst().get();
        waitUntil("the user's steps", () -> (int) ReflectionHelpers.getField(tab, "userInfo") == 1);
        tap(home.findViewById(R.id.cash_applyfor));
        Intent next = started(home);
        assertEquals(LifeInfoActivityLanvidor.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals(1, next.getIntExtra("status", 0));
        assertTrue(store.orders().isEmpty());
    }
}
