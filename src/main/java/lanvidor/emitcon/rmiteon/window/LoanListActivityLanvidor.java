/*
 * Shows the signed-in user's loan orders as a paged list with pull-to-refresh, a bottom filter
 * dialog and a tap-through to order details. Every load goes through getBorrowDataList, which
 * sends status, pageNumber and pageSize to the presenter. The answer arrives in
 * onGetLoanOrderList, which reads the shared loadType to replace (0) or append (1) rows and then
 * advances pageNumber. onResume, pull-down, the filter dialog and any GoMessageEvent all restart
 * from page 1, while pull-up fetches the next page. The filter entries in mList are built in
 * initData before the filter adapter receives them, and the dialog is created on first use and
 * then reused.
 */
package lanvidor.emitcon.rmiteon.window;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.utils.mvp.bean.KoinBorrowListEntity;
import app.utils.mvp.bean.KoinCouponEntity;
import app.utils.mvp.bean.KoinDeferEntity;
import app.utils.mvp.bean.KoinLoanBannerEntity;
import app.utils.mvp.bean.KoinLoanListEntity;
import app.utils.mvp.contract.LoanCommonContract;
import app.utils.mvp.presenter.LoanCommonPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.appadapter.RightAdapter;
import com.example.mylibrary.entity.FilterRightEntity;
import com.example.mylibrary.entity.GoMessageEvent;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.view.CustomListView;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.adaptor.LoanAdapterLanvidor;
import lanvidor.emitcon.rmiteon.custom.refresh.OnRefreshListener;
import lanvidor.emitcon.rmiteon.custom.refresh.PullRefreshLayout;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.MsgCode;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.UIUtils;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoanListActivityLanvidor extends BaseMvpActivity<LoanCommonPresenter> implements LoanCommonContract.View, OnRefreshListener {

    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_screening_img)
    ImageView commonScreeningImg;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_back_img)
    ImageView backImg;
    @BindView(R.id.common_title_lin)
    LinearLayout commonTitleLin;
    @BindView(R.id.common_screening_text)
    TextView commonScreeningText;
    @BindView(R.id.common_screening)
    LinearLayout commonScreening;
    @BindView(R.id.cash_borrecord_lv)
    CustomListView cashBorrecordLv;
    @BindView(R.id.cash_empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;

    private Activity mActivity;
    private Dialog filterDialog;
    private ListView filter_lv;
    private List<FilterRightEntity> mList;
    private RightAdapter cashRightAdapter;
    private LoanAdapterLanvidor adapter;
    /**
     * Stays -1 until a filter entry is chosen and is sent as the "status" parameter unchanged.
     */
    private int status = -1;
    /**
     * Rows requested per page; with 4, pages 1, 2 and 3 cover rows 1–4, 5–8 and 9–12.
     */
    private int pageSize = 4;
    /**
     * Next page to request; each full reload resets it to 1, and every code-1 response increments
     * it, empty or not.
     */
    private int pageNumber = 1;
    /**
     * 0 replaces the adapter rows and 1 appends them; it is read only when the response arrives,
     * so it must be set before the request is sent.
     */
    private int loadType = 0;
    /**
     * Last response received, including those whose code is not 1.
     */
    KoinBorrowListEntity entity;
    /**
     * The repayment link of the last successful response.
     */
    private String repayUrl;

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_recordlist;
    }

    @Override
    public void initView() {
        // Must run before any @BindView field below is touched.
        ButterKnife.bind(this);
        // Registration lets reLoadingData receive events; onDestroy removes it again.
        EventBus.getDefault().register(this);
        mActivity = this;
        commonTitle.setText("Rekor pinjaman");     //Pinjam记录
        commonTitle.setTextColor(getResources().getColor(R.color.white));
        backImg.setBackgroundResource(R.drawable.lanvidor_back_white);
        commonScreeningImg.setBackgroundResource(R.drawable.lanvidor_filte_white);
        commonScreening.setVisibility(View.VISIBLE);
        mRefreshLayout.setOnRefreshListener(LoanListActivityLanvidor.this);
        commonTitleLin.setBackground(null);
        cashBorrecordLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's current rows, which are whatever
                // onGetLoanOrderList last set or appended.
                bundle.putSerializable("orderEntity", adapter.getmList().get(position));
                // Takes the repayment link from the most recent successful response, so a failed
                // refresh leaves the shown rows' link in place.
                bundle.putSerializable("repayUrl", repayUrl);
                Jump.forward(mActivity,LoanInfoActivityLanvidor.class, bundle);
            }
        });
        // getBorrowDataList calls mPresenter, so the presenter must be attached before the first
        // load in onResume.
        mPresenter = new LoanCommonPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {

        adapter = new LoanAdapterLanvidor(this);
        cashBorrecordLv.setAdapter(adapter);

        // true builds all 9 filter entries; this must come before setmList, because getList
        // assigns a new list to mList and the adapter keeps whichever list it was handed.
        getList(true);
        cashRightAdapter = new RightAdapter(mActivity);
        cashRightAdapter.setmList(mList);

    }

    @OnClick({R.id.common_back_layout, R.id.common_screening})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back_layout: // 返回
                finish();
                break;
            case R.id.common_screening: // 筛选
                // The first tap creates the dialog, and initFilterDialog also shows it; later taps
                // reuse the same dialog along with its selection.
                if (filterDialog == null) {
                    initFilterDialog();
                } else {
                    filterDialog.show();
                }

                break;
        }
    }


    /**
     * Only builds the filter entries, taking the first 9 or the first 2 of the parallel id and
     * name arrays; it sends no request.
     */
    private void getList(boolean isScreeing) {
        mList = new ArrayList<>();
        if (isScreeing) {
            // Requires FixedUtilsLanvidor.filterId and filterName to hold at least 9 entries each.
            // The other branch takes only the first 2.
            for (int i = 0; i < 9; i++) {
                FilterRightEntity bean = new FilterRightEntity();
                bean.setId(FixedUtilsLanvidor.filterId[i]);
                bean.setName(FixedUtilsLanvidor.filterName[i]);
                mList.add(bean);
            }
        } else {
            for (int i = 0; i < 2; i++) {
                FilterRightEntity bean = new FilterRightEntity();
                bean.setId(FixedUtilsLanvidor.filterId[i]);
                bean.setName(FixedUtilsLanvidor.filterName[i]);
                mList.add(bean);
            }
        }
    }

    /**
     * 关闭筛选条件时,更新数据
     *
     * @param flag
     */
    public void closeMenu(int flag, boolean isBorrowFragment) {
        // Only a call with isBorrowFragment true does anything; it stores the chosen id as status
        // and reloads from page 1 so the rows are replaced.
        if (isBorrowFragment) {
            status = flag;
            pageNumber = 1;
            getBorrowDataList(0);
        }
    }

    /**
     * 获取已贷款列表数据
     */
    private void getBorrowDataList(int loadType) {
        // Stored first so the response handler knows whether to replace or append.
        this.loadType = loadType;
        // Without a user token no request is sent, so no response callback follows.
        if (TextUtils.isEmpty(UIUtils.getUserToken(mActivity))) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("status", status + "");
        params.put("pageNo", pageNumber + "");
        params.put("pageSize", pageSize + "");
        // addCommonParams adds the shared request fields; the result is delivered to
        // onGetLoanOrderList, or to onError on failure.
        mPresenter.getLoanOrderList(FixedUtilsLanvidor.addCommonParams(params), this);
    }

    @Override
    public void onPullDownRefresh() {
        pageNumber = 1;
        loadType = 0;
        getBorrowDataList(loadType);
    }

    @Override
    public void onPullUpRefresh() {
        // pageNumber is kept, so this requests the page after the last code-1 response, and after
        // a failure the same page is requested again.
        loadType = 1;
        getBorrowDataList(loadType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so coming back from the details screen reloads page
        // 1 with the current filter.
        pageNumber = 1;
        loadType = 0;
        getBorrowDataList(loadType);
    }

    @Override
    public void onGetLoanList(KoinLoanListEntity entity) {

    }

    @Override
    public void onGetLoanOrderList(KoinBorrowListEntity entity) { // 获取借款订单列表
        this.entity = entity;
        if (this.entity != null) {
            // Only code 1 changes the list; any other code shows the server message and leaves the
            // rows and pageNumber as they were.
            if (1 == this.entity.getCode()) {
                repayUrl = this.entity.getResponse().getCont();
                if (this.entity.getResponse().getList() != null && this.entity.getResponse().getList().size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    if (loadType == 0) {
                        adapter.setmList(this.entity.getResponse().getList());
                    } else {
                        adapter.addmDatas(this.entity.getResponse().getList());
                    }
                } else if (pageNumber == 1) {
                    adapter.setmList(this.entity.getResponse().getList());
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    showToast("Tidak ada konten lagi");  //已经没有更多内容了
                }
                // This advances even after an empty page: if page 3 returns nothing, pageNumber
                // becomes 4 and the next pull-up asks for page 4.
                pageNumber++;
            } else {
                MsgCode.showTips(context, this.entity.getCode(), this.entity.getMsg());
            }
        } else {
            // A null response clears the rows only when a first page was being loaded.
            if (pageNumber == 1) {
                adapter.setmList(new ArrayList<>());
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                showToast("Tidak ada konten lagi");   //已经没有更多内容了
            }
        }
        // Ends the pull animation on every response path; onError does the same for failures.
        mRefreshLayout.onRefreshComplete();
    }

    @Override
    public void onGetRepayList(KoinBorrowListEntity entity) {

    }

    @Override
    public void onAddRecord(KoinLoanBannerEntity entity) {

    }
    /**
     * Any GoMessageEvent reloads page 1, on the main thread, with the current status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadingData(GoMessageEvent msgEvent){
        pageNumber = 1;
        // Loading type 0 makes the response replace the rows instead of appending them.
        getBorrowDataList(0);
    }



    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e, String message) {
        UIUtils.handleFailure(this);
        // pageNumber and loadType are left unchanged, so the next load repeats the failed request.
        mRefreshLayout.onRefreshComplete();
    }

    @Override
    public void onGetCoupon(KoinCouponEntity entity) {

    }

    @Override
    public void onGetDeferStatus(KoinDeferEntity entity) {

    }



    private void initFilterDialog() {
        filterDialog = new Dialog(mActivity, R.style.phone_dialog);
        filterDialog.setContentView(R.layout.lanvidor_dialog_fildfdter);
        filter_lv = filterDialog.findViewById(R.id.filter_lv);
        // Uses the adapter whose list was set in initData, so row positions match mList.
        filter_lv.setAdapter(cashRightAdapter);
        Display display = getWindowManager().getDefaultDisplay();
        Window dialogWindow = filterDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.PopupAnimation);
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.dimAmount = 0.4f;
        // The dialog sits at the bottom, spans the full display width and dims what lies behind it
        // to 0.4.
        lp.width = display.getWidth();
        filterDialog.getWindow().setAttributes(lp);
        filter_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                filterDialog.dismiss();
                // The tapped row is marked selected in the adapter, so reopening the dialog shows
                // the current choice.
                cashRightAdapter.setSelectTag(position);
                // position indexes mList, the list the dialog adapter was given, so the entry's id
                // becomes the new status.
                closeMenu(mList.get(position).getId(), true);
            }
        });
        filterDialog.findViewById(R.id.filter_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog.dismiss();
            }
        });
        filterDialog.show();
    }
}
