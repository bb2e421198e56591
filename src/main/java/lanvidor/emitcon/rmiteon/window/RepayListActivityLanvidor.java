/*
 * Shows a user's repayment orders in a pull-to-refresh list, loading pageSize rows per request
 * through LoanCommonPresenter. onResume, pull-down and any GoMessageEvent reset to page 1 in
 * replace mode, while pull-up asks for the next page in append mode. onGetRepayList applies each
 * result and advances pageNumber. pageNumber, loadType, repayUrl and the adapter are shared
 * between the request side and that callback, so loadType must still hold the request's mode when
 * its response arrives.
 */
package lanvidor.emitcon.rmiteon.window;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 需要还款的列表
 */
public class RepayListActivityLanvidor extends BaseMvpActivity<LoanCommonPresenter> implements LoanCommonContract.View,
        OnRefreshListener {
    /**
     * Lists the orders still to be repaid, fetched page by page with pageSize rows each. A tap on
     * a row opens RepayInfoActivityLanvidor.
     */
    Activity mActivity;
    @BindView(R.id.common_back_img)
    ImageView backImg;
    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_title_lin)
    LinearLayout commonTitleLin;
    @BindView(R.id.cash_borrecord_lv)
    CustomListView cashBorrecordLv;
    @BindView(R.id.cash_empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;


    LoanAdapterLanvidor adapter;
    /**
     * status is sent unchanged in every request, so -1 goes to the server on each call; nothing in
     * this class assigns it.
     */
    int status = -1;
    int pageSize = 4;
    /**
     * pageNumber is the next page to request: it starts at 1, and only onGetRepayList moves it
     * forward.
     */
    int pageNumber = 1;
    // 0: replace the list, 1: append to the list
    int loadType = 0;
    private List<FilterRightEntity> mList;
    private KoinBorrowListEntity entity;
    // The repayment link of the last successful response.
    private String repayUrl;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mActivity = this;

        // This registration pairs with the unregister in onDestroy; the subscriber method is
        // reLoadingData.
        EventBus.getDefault().register(this);
        // The presenter is attached to this view so its results come back through the callbacks
        // below, mainly onGetRepayList and onError.
        mPresenter = new LoanCommonPresenter();
        mPresenter.attachView(this);
        commonTitle.setText("Tagihan yang harus dibayar");
        commonTitle.setTextColor(getResources().getColor(R.color.white));
        backImg.setBackgroundResource(R.drawable.lanvidor_back_white);
        commonTitleLin.setBackground(null);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        adapter = new LoanAdapterLanvidor(this);
        cashBorrecordLv.setAdapter(adapter);
        cashBorrecordLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes straight into the adapter's list, so the rows and that list
                // must stay in the same order.
                bundle.putSerializable("orderEntity", adapter.getmList().get(position));
                // repayUrl comes from the most recent successful list response, not from the tapped
                // row, so every row passes the same value.
                bundle.putSerializable("repayUrl", repayUrl);
                Jump.forward(mActivity, RepayInfoActivityLanvidor.class, bundle);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_repaylist;
    }



    @Override
    public void onAddRecord(KoinLoanBannerEntity entity) {

    }

        @Override
        public void onGetLoanOrderList (KoinBorrowListEntity entity){

        }


        @Override
        public void onGetLoanList (KoinLoanListEntity entity){

        }

        @Override
        public void onGetDeferStatus (KoinDeferEntity entity){

        }

        @Override
        public void onGetCoupon (KoinCouponEntity entity){

        }

        @OnClick(R.id.common_back_layout)
        public void onViewClicked (View
        view){
            if (view.getId() == R.id.common_back_layout) {
                finish();
            }
        }

        private void getBorrowDataList () {
            // Without a saved user token no request is sent, and pageNumber and the list stay
            // unchanged.
            if (!TextUtils.isEmpty(UIUtils.getUserToken(mActivity))) {
                Map<String, String> map = new HashMap<>();
                map.put("status", "" + status);
                map.put("pageNo", "" + pageNumber);
                map.put("pageSize", "" + pageSize);
                // The map is passed through FixedUtilsLanvidor.addCommonParams before the
                // presenter sends it; the result comes back in onGetRepayList or onError.
                mPresenter.getRepayList(FixedUtilsLanvidor.addCommonParams(map), this);
            }
        }

        @Override
        public void onPullDownRefresh () {
            pageNumber = 1;
            loadType = 0;
            getBorrowDataList();
        }

        @Override
        public void onPullUpRefresh () {
            // pageNumber is left as it is because it already points past the last page received.
            // For example, after a first page of 4 rows it is 2, so this asks for pageNo 2 and
            // appends.
            loadType = 1;
            getBorrowDataList();
        }


        @Override
        protected void onDestroy () {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }

        @Override
        protected void onResume () {
            super.onResume();
            // Reloading on every resume refreshes the list when the user comes back from
            // RepayInfoActivityLanvidor.
            pageNumber = 1;
            loadType = 0;
            getBorrowDataList();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void reLoadingData (GoMessageEvent event){
            // Any GoMessageEvent reloads page 1 in replace mode.
            pageNumber = 1;
            loadType = 0;
            getBorrowDataList();
        }

        @Override
        public void onBackPressed () {
            super.onBackPressed();
        }

        @Override
        public void onGetRepayList (KoinBorrowListEntity entity){
            this.entity = entity;
            if (this.entity != null) {
                // Only code 1 counts as success. Other codes are shown through MsgCode.showTips
                // and leave pageNumber and the list as they were.
                if (1 == this.entity.getCode()) {
                    repayUrl = this.entity.getResponse().getCont();
                    if (this.entity.getResponse().getList() != null && this.entity.getResponse().getList().size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        if (loadType == 0) {
                            adapter.setmList(this.entity.getResponse().getList());
                        } else {
                            adapter.addmDatas(this.entity.getResponse().getList());
                        }
                    } else {
                        // An empty or null list on page 1 is passed to the adapter and the empty
                        // layout is shown; on a later page only a toast appears and the rows
                        // already loaded stay.
                        if (pageNumber == 1) {
                            adapter.setmList(this.entity.getResponse().getList());
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            showToast("Tidak ada konten lagi");
                        }
                    }
                    // pageNumber advances after every code-1 response, including an empty one: an
                    // empty page 2 leaves it at 3, so the next pull-up asks for page 3.
                    pageNumber++;
                } else {
                    MsgCode.showTips(context, this.entity.getCode(), this.entity.getMsg());
                }
            } else {
                // A null entity is handled like an empty page, except that pageNumber does not
                // move.
                if (pageNumber == 1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    showToast("Tidak ada konten lagi");
                }
            }
            // Every response path ends the refresh animation here; onError does the same for
            // failed requests.
            mRefreshLayout.onRefreshComplete();
        }

        @Override
        public void showLoading () {
            ProgressDialog.getInstance().show(this );

        }

        @Override
        public void hideLoading () {
            ProgressDialog.getInstance().dismiss();
        }

        @Override
        public void onError (Throwable e, String type){
            // pageNumber and loadType are left unchanged, so the next pull-up asks for the same
            // page again.
            mRefreshLayout.onRefreshComplete();
            UIUtils.handleFailure(this);
        }
    }
