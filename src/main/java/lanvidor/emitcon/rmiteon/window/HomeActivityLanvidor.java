package lanvidor.emitcon.rmiteon.window;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.loginMessageEvent;
import com.example.mylibrary.utils.SharedPreferencesUtils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.window.initial.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home: the product tab (HomeFragmentLanvidor) and the personal-centre tab (UserFragmentLanvidor).
 * It answers the loginMessageEvents that the tabs, the web page and the settings post.
 */
public class HomeActivityLanvidor extends BaseActivity {

    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @BindView(R.id.home_product_text)
    TextView homeProductText;
    @BindView(R.id.home_product_tab)
    RelativeLayout homeProductTab;
    @BindView(R.id.home_center_text)
    TextView homeCenterText;
    @BindView(R.id.home_center_tab)
    RelativeLayout homeCenterTab;
    @BindView(R.id.app_home_ll)
    LinearLayout appHomeRe;

    private HomeFragmentLanvidor homeFragment;
    private UserFragmentLanvidor userFragment;
    /**
     * 0 while the product tab shows, 1 for the personal centre.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_home;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        showTab(0);
    }

    @OnClick({R.id.home_product_tab, R.id.home_center_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_product_tab:
                showTab(0);
                break;
            case R.id.home_center_tab:
                showTab(1);
                break;
        }
    }

    /**
     * Both fragments are added once and then hidden or shown, so a shown tab refreshes through
     * onHiddenChanged.
     */
    private void showTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (userFragment != null) {
            transaction.hide(userFragment);
        }
        Fragment show;
        if (tab == 0) {
            if (homeFragment == null) {
                homeFragment = new HomeFragmentLanvidor();
                transaction.add(R.id.layout_content, homeFragment);
            }
            show = homeFragment;
        } else {
            if (userFragment == null) {
                userFragment = new UserFragmentLanvidor();
                transaction.add(R.id.layout_content, userFragment);
            }
            show = userFragment;
        }
        transaction.show(show);
        transaction.commitAllowingStateLoss();

        homeProductText.setTextColor(getResources().getColor(tab == 0 ? R.color.home_tab_select : R.color.home_tab_normal));
        homeCenterText.setTextColor(getResources().getColor(tab == 1 ? R.color.home_tab_select : R.color.home_tab_normal));
        homeProductText.setSelected(tab == 0);
        homeCenterText.setSelected(tab == 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessageEvent(loginMessageEvent event) {
        switch (event.getMessage()) {
            case "goLogin":
                // The login screens report which success popup applies: the personal centre's
                // verification or the product tab.
                SharedPreferencesUtils.saveString(this, "shapelogin", currentTab == 1 ? "autlogin" : "homelogin");
                startActivity(new Intent(this, BindCheckPhoneActivityLanvidor.class));
                break;
            case "closeFrag":
                if (homeFragment != null) {
                    homeFragment.closeLoanLayer();
                }
                break;
            case "loginOut":
                showTab(0);
                if (homeFragment != null) {
                    homeFragment.refresh();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
