package lanvidor.emitcon.rmiteon.window;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.mvp.bean.HomeBannerEntity;
import app.utils.mvp.bean.KoinCouponEntity;
import app.utils.mvp.bean.KoinLoanBannerEntity;
import app.utils.mvp.bean.KoinLoanListEntity;
import app.utils.mvp.bean.KoinUserInfoEntity;
import app.utils.mvp.bean.ResultEntity;
import app.utils.mvp.contract.HomeContract;
import app.utils.mvp.presenter.HomePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.mylibrary.entity.loginMessageEvent;
import com.example.mylibrary.utils.DateUtils;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.adaptor.LoanAllListAdapterLanvidor;
import lanvidor.emitcon.rmiteon.adaptor.RecyHomeAdapterLanvidor;
import lanvidor.emitcon.rmiteon.custom.DragFloatActionButton;
import lanvidor.emitcon.rmiteon.custom.ListViewLanvidor;
import lanvidor.emitcon.rmiteon.custom.onebanner.ConvenientBanner;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.ToastUtil;
import lanvidor.emitcon.rmiteon.utils.UIUtils;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Product tab: banners, the loan products, the panel of the user's loan state and the apply
 * button, and the layer of partner loans. Logged-out actions go to login.
 */
public class HomeFragmentLanvidor extends BaseMvpFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.home_layout)
    RelativeLayout homeLayout;
    @BindView(R.id.home_customer_service)
    ImageView homeCustomerService;
    @BindView(R.id.home_message)
    ImageView homeMessage;
    @BindView(R.id.borrow_yrz_layout)
    RelativeLayout yrzLayout;
    @BindView(R.id.borrow_dfkdsh_img)
    ImageView borrowDfkdshImg;
    @BindView(R.id.borrow_dfkdsh_te)
    TextView borrowDfkdshTe;
    @BindView(R.id.borrowName)
    TextView borrowName;
    @BindView(R.id.borrow_dfk_layout)
    LinearLayout dfkLayout;
    @BindView(R.id.borrow_rzzdongjz_layout)
    LinearLayout rdjLayout;
    @BindView(R.id.borrow_rzzdongjz_te)
    TextView rdjTe;
    @BindView(R.id.super_yuqi_yhrq)
    TextView superYuqiYhrq;
    @BindView(R.id.super_yuqi_lixi)
    TextView superYuqiLixi;
    @BindView(R.id.super_yuqi_yqday)
    TextView superYuqiYqday;
    @BindView(R.id.borrow_yuqi_layout)
    LinearLayout yuqiLayout;
    @BindView(R.id.borrow_dhy_layout)
    RelativeLayout dhyLayout;
    @BindView(R.id.borrow_hkz_hkrq)
    TextView borrowHkzHkrq;
    @BindView(R.id.borrow_hkz_money)
    TextView borrowHkzMoney;
    @BindView(R.id.borrow_hkz_hkr)
    TextView borrowHkzHkr;
    @BindView(R.id.borrow_hkz_hkrlayout)
    RelativeLayout hkrlayout;
    @BindView(R.id.borrow_hkz_hkrTag)
    TextView borrowHkzHkrTag;
    @BindView(R.id.borrow_hkz_layout)
    LinearLayout hkzLayout;
    @BindView(R.id.borrow_statusbtn)
    TextView borrowStatusBtn;
    @BindView(R.id.borrow_yrz_lv)
    RecyclerView borrowLv;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.loan_banner)
    ConvenientBanner loanBanner;
    @BindView(R.id.see_more_top)
    TextView seeMoreTop;
    @BindView(R.id.hot_rl)
    RelativeLayout hotRl;
    @BindView(R.id.loan_listview)
    ListViewLanvidor loanListview;
    @BindView(R.id.close_loan)
    ImageView closeLoan;
    @BindView(R.id.loan_rl)
    RelativeLayout loanRl;
    @BindView(R.id.home_rl)
    LinearLayout homeRl;
    @BindView(R.id.set_layout)
    RelativeLayout setLayout;
    @BindView(R.id.cash_applyfor)
    TextView cashApplyfor;
    @BindView(R.id.set_agreement)
    TextView setAgreement;
    @BindView(R.id.set_checkbox)
    CheckBox setCheckbox;
    @BindView(R.id.suspend_button)
    DragFloatActionButton suspendButton;
    @BindView(R.id.see_more_buttom)
    TextView seeMoreButtom;

    Unbinder unbinder;
    private RecyHomeAdapterLanvidor homeAdapter;
    private LoanAllListAdapterLanvidor loanAllListAdapter;
    private ArrayList<KoinLoanListEntity.ResponseBean.ListBean> marketLoanTempAllBeans = new ArrayList<>();
    private ArrayList<String> bannerList = new ArrayList<>();
    private ArrayList<String> loanBannerList = new ArrayList<>();

    /**
     * The user's state from the last getUserInfo reply with code 1.
     */
    private int authStatus = 0;
    private int userInfo = 0;
    private int lifeInfo = 0;
    private int userVideo = 0;
    private int userBankCard = 0;
    private int frozenDays = 0;
    private int orderStatus = -1;
    private boolean couponAsked = false;

    private static final int REQUEST_MORE = 101;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_product;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        homeAdapter = new RecyHomeAdapterLanvidor(getActivity());
        borrowLv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        borrowLv.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickLitener((position, type) -> {
            KoinUserInfoEntity.ResponseBean.ContBean.LoanProductListBean product = homeAdapter.getmList().get(position);
            long loanAmount = Long.parseLong(product.getLoanAmount());
            if (type == 0) {
                homeAdapter.setSelectTag(position);
            } else if (type == 1) {
                ToastUtil.show("Rp " + StringUtils.replaceMoney(loanAmount - product.getReceiveAmount().longValue()) + " Biaya Layanan");
            } else {
                ToastUtil.show("Rp " + StringUtils.replaceMoney(product.getRepayAmount().longValue() - loanAmount) + " Bunga");
            }
        });

        loanAllListAdapter = new LoanAllListAdapterLanvidor(marketLoanTempAllBeans, getActivity());
        loanListview.setAdapter(loanAllListAdapter);
        loanListview.setOnItemClickListener((parent, itemView, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("loantype", 1);
            bundle.putSerializable("detail", marketLoanTempAllBeans.get(position));
            Jump.forward(getActivity(), LoanDetailActivityLanvidor.class, bundle);
        });
        loanRl.setVisibility(View.GONE);
        suspendButton.setVisibility(View.GONE);

        // Ticking the box is agreeing to the registration agreement, which the personal centre
        // checks before it sends a user to login.
        setCheckbox.setChecked(SharedPreferencesUtils.getboolean(getActivity(), "agreement", false));
        setCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> SharedPreferencesUtils.saveboolean(getActivity(), "agreement", isChecked));
        setAgreement.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", FixedUtilsLanvidor.LOGIN_URL);
            bundle.putString("title", "Perjanjian Pendaftaran Pengguna");
            Jump.forward(getActivity(), WebActivityLanvidor.class, bundle);
        });
    }

    @Override
    protected void initData() {
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
        mPresenter.getBanner(FixedUtilsLanvidor.addCommonParams(new HashMap<>()), getActivity());
        mPresenter.getLoanPageBanner(FixedUtilsLanvidor.addCommonParams(new HashMap<>()), getActivity());
        mPresenter.getLoanList(FixedUtilsLanvidor.addCommonParams(new HashMap<>()), getActivity());
    }

    /**
     * Loads the products and the user's state again; a logged-in user is also asked once for
     * unused coupons.
     */
    public void refresh() {
        if (mPresenter == null || getActivity() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("spilderVersion", "v4");
        map.put("authVersion", "v2");
        mPresenter.getUserInfo(FixedUtilsLanvidor.addCommonParams(map), getActivity());
        if (TextUtils.isEmpty(UIUtils.getUserToken(getActivity()))) {
            couponAsked = false;
        } else if (!couponAsked) {
            couponAsked = true;
            Map<String, String> coupon = new HashMap<>();
            coupon.put("status", "0");
            mPresenter.getCoupon(FixedUtilsLanvidor.addCommonParams(coupon), getActivity());
        }
        if (setCheckbox != null) {
            setCheckbox.setChecked(SharedPreferencesUtils.getboolean(getActivity(), "agreement", false));
        }
    }

    /**
     * Hides the partner-loan layer; the floating button brings it back.
     */
    public void closeLoanLayer() {
        if (loanRl != null && loanRl.getVisibility() == View.VISIBLE) {
            loanRl.setVisibility(View.GONE);
            suspendButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.home_customer_service, R.id.home_message, R.id.borrow_statusbtn, R.id.see_more_top, R.id.close_loan,
            R.id.cash_applyfor, R.id.suspend_button, R.id.see_more_buttom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_customer_service:
                Jump.forward(getActivity(), FeedbackActivityLanvidor.class);
                break;
            case R.id.home_message:
                if (TextUtils.isEmpty(UIUtils.getUserToken(getActivity()))) {
                    loginDialog();
                } else {
                    Jump.forward(getActivity(), MsgListActivityLanvidor.class);
                }
                break;
            case R.id.borrow_statusbtn:
                // Orders awaiting or in repayment open the bills, the others the loan records.
                if (orderStatus == 2 || orderStatus == 3 || orderStatus == 4) {
                    Jump.forward(getActivity(), RepayListActivityLanvidor.class);
                } else {
                    Jump.forward(getActivity(), LoanListActivityLanvidor.class);
                }
                break;
            case R.id.see_more_top:
            case R.id.see_more_buttom:
                startActivityForResult(new Intent(getActivity(), LoanMoreListActivityLanvidor.class), REQUEST_MORE);
                break;
            case R.id.close_loan:
                closeLoanLayer();
                break;
            case R.id.suspend_button:
                loanRl.setVisibility(View.VISIBLE);
                suspendButton.setVisibility(View.GONE);
                break;
            case R.id.cash_applyfor:
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                apply();
                break;
        }
    }

    private void apply() {
        if (!setCheckbox.isChecked()) {
            ToastUtil.show("Silakan baca dan setujui perjanjian terlebih dahulu");
            return;
        }
        if (TextUtils.isEmpty(UIUtils.getUserToken(getActivity()))) {
            loginDialog();
            return;
        }
        checkPermission(() -> {
            if (authStatus == 1) {
                if (selectedProduct() == null) {
                    return;
                }
                // The installed apps go first; the order is placed once they are stored.
                Map<String, String> map = new HashMap<>();
                map.put("appList", getAppList());
                mPresenter.addAppList(FixedUtilsLanvidor.addCommonParams(map), getActivity(), "apply");
            } else if (authStatus == 0) {
                if (userVideo == 1) {
                    jumpActivity(4, userBankCard);
                } else if (lifeInfo == 1) {
                    jumpActivity(3, userVideo);
                } else if (userInfo == 1) {
                    jumpActivity(2, lifeInfo);
                } else {
                    jumpActivity(1, userInfo);
                }
            } else {
                ToastUtil.show("Informasi sertifikasi Anda dibekukan, silakan coba lagi setelah " + frozenDays + " hari kemudian untuk");
            }
        }, R.string.read_phone, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Opens verification step type with the same extras as the personal centre sends.
     */
    private void jumpActivity(int type, int autStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (userInfo == 1) {
            bundle.putInt("status", 1);
        }
        if (lifeInfo == 1) {
            bundle.putInt("status", 2);
        }
        if (userVideo == 1) {
            bundle.putInt("status", 3);
        }
        if (userBankCard == 1) {
            bundle.putInt("status", 4);
        }
        bundle.putString("jump", "Aut");
        bundle.putInt("aut", autStatus);
        Class<?> step = type == 1 ? PersonalActivityJutung.class : type == 2 ? LifeInfoActivityLanvidor.class
                : type == 3 ? VideoInfoActivityLanvidor.class : BankInfoActivityLanvidor.class;
        Jump.forward(getActivity(), step, bundle);
    }

    /**
     * The agreement has been accepted once the box is ticked, so login is asked for at once;
     * otherwise the registration agreement opens first.
     */
    private void loginDialog() {
        if (SharedPreferencesUtils.getboolean(getActivity(), "agreement", false)) {
            EventBus.getDefault().post(new loginMessageEvent("goLogin"));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", FixedUtilsLanvidor.LOGIN_URL);
            bundle.putString("title", "Perjanjian Pendaftaran Pengguna");
            bundle.putString("type", "registerAgreement");
            Jump.forward(getActivity(), WebActivityLanvidor.class, bundle);
        }
    }

    private KoinUserInfoEntity.ResponseBean.ContBean.LoanProductListBean selectedProduct() {
        for (KoinUserInfoEntity.ResponseBean.ContBean.LoanProductListBean product : homeAdapter.getmList()) {
            if (product.isSelect()) {
                return product;
            }
        }
        return null;
    }

    /**
     * The installed apps as a JSON array of name, package and install and update times.
     */
    private String getAppList() {
        List<Map<String, String>> apps = new ArrayList<>();
        PackageManager pm = getActivity().getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            Map<String, String> app = new HashMap<>();
            ApplicationInfo appInfo = info.applicationInfo;
            app.put("appName", appInfo == null ? info.packageName : String.valueOf(appInfo.loadLabel(pm)));
            app.put("packageName", info.packageName);
            app.put("firstInstallTime", "" + info.firstInstallTime);
            app.put("lastUpdateTime", "" + info.lastUpdateTime);
            apps.add(app);
        }
        return JSON.toJSONString(apps);
    }

    private void addOrder() {
        KoinUserInfoEntity.ResponseBean.ContBean.LoanProductListBean product = selectedProduct();
        if (product == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("productId", "" + product.getId());
        mPresenter.addOrder(FixedUtilsLanvidor.addCommonParams(map), getActivity());
    }

    /**
     * Shows the one panel that matches the user's state: frozen, an order being audited or paid
     * out, repaying, overdue, or else the products with the apply button.
     */
    private void showStatePanel(KoinUserInfoEntity.ResponseBean.ContBean cont) {
        yrzLayout.setVisibility(View.GONE);
        dhyLayout.setVisibility(View.GONE);
        dfkLayout.setVisibility(View.GONE);
        rdjLayout.setVisibility(View.GONE);
        yuqiLayout.setVisibility(View.GONE);
        hkzLayout.setVisibility(View.GONE);
        borrowStatusBtn.setVisibility(View.VISIBLE);
        borrowName.setText("Rp " + StringUtils.replaceMoney(cont.getLoanAmount()));

        if (authStatus != 0 && authStatus != 1) {
            dhyLayout.setVisibility(View.VISIBLE);
            rdjLayout.setVisibility(View.VISIBLE);
            borrowStatusBtn.setVisibility(View.GONE);
            borrowName.setText("");
            rdjTe.setText("Silakan coba lagi setelah " + frozenDays + " hari");
        } else if (orderStatus == 0 || orderStatus == 1 || orderStatus == 5) {
            dhyLayout.setVisibility(View.VISIBLE);
            dfkLayout.setVisibility(View.VISIBLE);
            borrowStatusBtn.setText("Lihat pesanan");
            if (orderStatus == 0) {
                borrowDfkdshImg.setImageResource(R.drawable.lanvidor_loan_daishenhe);
                borrowDfkdshTe.setText("Menunggu untuk diaudit");
            } else if (orderStatus == 1) {
                borrowDfkdshImg.setImageResource(R.drawable.lanvidor_loan_daifangkuang);
                borrowDfkdshTe.setText("Menunggu pencairan dana");
            } else {
                borrowDfkdshImg.setImageResource(R.drawable.lanvidor_loan_fangkuangshibai);
                borrowDfkdshTe.setText("Pencairan dana gagal");
            }
        } else if (orderStatus == 4 || (orderStatus == 3 && cont.getIsOverDue() == 1)) {
            dhyLayout.setVisibility(View.VISIBLE);
            yuqiLayout.setVisibility(View.VISIBLE);
            borrowStatusBtn.setText("Bayar sekarang");
            superYuqiYhrq.setText(DateUtils.showDateUpload(cont.getRepayMoneyDate()));
            superYuqiLixi.setText("Rp " + StringUtils.replaceMoney(cont.getFineAmount()));
            superYuqiYqday.setText(cont.getOverDueDays() + " Hari");
        } else if (orderStatus == 2 || orderStatus == 3) {
            dhyLayout.setVisibility(View.VISIBLE);
            hkzLayout.setVisibility(View.VISIBLE);
            borrowStatusBtn.setText("Bayar sekarang");
            borrowHkzHkrq.setText(DateUtils.showDateUpload(cont.getRepayMoneyDate()));
            borrowHkzMoney.setText("Rp " + StringUtils.replaceMoney(cont.getRepayAmount()));
            // Whole days left until the repay date, counted from now.
            long days = (cont.getRepayMoneyDate() - System.currentTimeMillis()) / (24L * 60 * 60 * 1000);
            if (days >= 0) {
                hkrlayout.setVisibility(View.VISIBLE);
                borrowHkzHkr.setText("" + days);
                borrowHkzHkrTag.setText("Hari");
            } else {
                hkrlayout.setVisibility(View.GONE);
            }
        } else {
            yrzLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetUserInfo(KoinUserInfoEntity entity) {
        try {
            if (entity == null) {
                return;
            }
            if (1 == entity.getCode()) {
                KoinUserInfoEntity.ResponseBean.ContBean cont = entity.getResponse().getCont();
                authStatus = cont.getAuthStatus();
                userInfo = cont.getUserInfo();
                lifeInfo = cont.getLifeInfo();
                userVideo = cont.getUserVideo();
                userBankCard = cont.getUserBankCard();
                frozenDays = cont.getFrozenDays();
                orderStatus = cont.getOrderStatus();
                if (!TextUtils.isEmpty(cont.getServicePhone())) {
                    SharedPreferencesUtils.saveString(getActivity(), "servicePhone", cont.getServicePhone());
                }
                if (cont.getLoanProductList() != null) {
                    homeAdapter.setmList(cont.getLoanProductList());
                }
                showStatePanel(cont);
            } else {
                ToastUtil.show(entity.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBannerSuccess(HomeBannerEntity entity) {
        if (entity != null && entity.getCode() == 1 && entity.getResponse() != null && entity.getResponse().getList() != null) {
            bannerList.clear();
            for (HomeBannerEntity.ResponseBean.ListBean bean : entity.getResponse().getList()) {
                bannerList.add(bean.getImgUrl());
            }
            setBanner(banner, bannerList);
        }
    }

    @Override
    public void onLoanPageBanner(KoinLoanBannerEntity entity) {
        if (entity != null && entity.getCode() == 1 && entity.getResponse() != null && entity.getResponse().getList() != null) {
            loanBannerList.clear();
            for (KoinLoanBannerEntity.ResponseBean.ListBean bean : entity.getResponse().getList()) {
                loanBannerList.add(bean.getImgUrl());
            }
            setBanner(loanBanner, loanBannerList);
        }
    }

    private void setBanner(ConvenientBanner convenientBanner, List<String> urls) {
        try {
            convenientBanner.setPages(() -> new LoanDetailActivityLanvidor.LoanBannerHolderView(), urls)
                    .setPageIndicator(new int[]{R.drawable.lanvidor_point_nomarl, R.drawable.lanvidor_point_selected});
            if (urls.size() > 1) {
                convenientBanner.startTurning(4000);
                convenientBanner.setPointViewVisible(true);
            } else {
                convenientBanner.setPointViewVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetLoanList(KoinLoanListEntity entity) {
        // The featured products; See more lists them all.
        if (entity != null && entity.getCode() == 1 && entity.getResponse() != null) {
            List<KoinLoanListEntity.ResponseBean.ListBean> list = entity.getResponse().getList();
            if (list != null && list.size() > 0) {
                marketLoanTempAllBeans.clear();
                marketLoanTempAllBeans.addAll(list);
                loanAllListAdapter.setBeanList(marketLoanTempAllBeans);
                loanRl.setVisibility(View.VISIBLE);
                suspendButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCoupon(KoinCouponEntity entity) {
        if (entity != null && entity.getCode() == 1 && entity.getResponse().getList() != null && entity.getResponse().getList().size() > 0) {
            Dialog couponDialog = new Dialog(getActivity(), R.style.Custom_Progress);
            couponDialog.setContentView(R.layout.lanvidor_dialog_couponcan);
            couponDialog.findViewById(R.id.dialog_btn).setOnClickListener(v -> couponDialog.dismiss());
            couponDialog.show();
        }
    }

    @Override
    public void onAddRecord(KoinLoanBannerEntity entity) {

    }

    @Override
    public void onAddAppList(ResultEntity entity, String who) {
        if ("apply".equals(who)) {
            addOrder();
        }
    }

    @Override
    public void onAddOrder(ResultEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getCode() == 1) {
            ToastUtil.show("Pengajuan berhasil");
            refresh();
        } else {
            ToastUtil.show(entity.getMsg());
        }
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(getActivity());
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e, String tag) {
        if (tag.equals("getUserInfo") || tag.equals("addOrder") || tag.equals("apply")) {
            UIUtils.handleFailure(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The partner-loan list closes with 100 when the user shuts the layer from there.
        if (requestCode == REQUEST_MORE && resultCode == 100) {
            closeLoanLayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
