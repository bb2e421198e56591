/*
 * Shows the user's notifications as a paged list with pull-to-refresh. initData shows a progress
 * dialog and getMsgDataList requests page pageNumber of pageSize items. Pull-down and a
 * GoMessageEvent reset to page 1 with loadType 0, which replaces the adapter's list, while pull-up
 * sets loadType 1, which appends. onGetMessageList applies each result, advances pageNumber after
 * any successful response and always ends the refresh animation. EventBus is registered in
 * initView and unregistered in onDestroy.
 */
package lanvidor.emitcon.rmiteon.window;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.utils.mvp.bean.GMsgEntity;
import app.utils.mvp.contract.MessageContract;
import app.utils.mvp.presenter.MessagePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.GoMessageEvent;
import com.example.mylibrary.view.CustomListView;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.adaptor.MsgListAdapterLanvidor;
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

public class MsgListActivityLanvidor extends BaseMvpActivity<MessagePresenter> implements MessageContract.View ,OnRefreshListener {
    @BindView(R.id.common_back_img)
    ImageView backImg;
    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.cash_message_lv)
    CustomListView cashMsgLv;
    @BindView(R.id.borrowmsg_hint)
    TextView msgHint;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @BindView(R.id.common_title_lin)
    LinearLayout common_title_lin;

    /**
     * pageNumber is the next page to request; it starts at 1 and only onGetMessageList advances
     * it.
     */
    int pageSize = 5;
    int pageNumber = 1;
    /**
     * 0 replaces the adapter's items, 1 appends to them.
     */
    int loadType = 0;//加载数据类型，0,1

    /**
     * Holds only the most recent page's records, not the whole displayed list.
     */
    List<GMsgEntity.ResponseBean.ContBean.RecordsBean> mList;
    Activity mActivity;
    MsgListAdapterLanvidor adapter;


    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_message;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mActivity = this;
        // Paired with the unregister in onDestroy so events stop once the screen is gone.
        EventBus.getDefault().register(this);
		
		commonTitle.setText("Notifikasi saya");
        common_title_lin.setBackground(null);
        mRefreshLayout.setOnRefreshListener(this);

        mPresenter = new MessagePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
		adapter = new MsgListAdapterLanvidor(this);
		cashMsgLv.setAdapter(adapter);
		ProgressDialog.getInstance().show(this);
		getMsgDataList();
    }


    @OnClick({R.id.common_back_layout, R.id.common_back_img})
    public void onViewClicked(View view) {
        // Only common_back_layout closes the screen; a click on common_back_img reaches this
        // method but matches no branch.
        if (view.getId() == R.id.common_back_layout) {
            finish();
        }
    }

    private void getMsgDataList() {
        Map<String,String> map = new HashMap<>();
        map.put("pageNo",""+pageNumber);
        map.put("pageSize",""+pageSize);
		mPresenter.getMessageList(FixedUtilsLanvidor.addCommonParams(map),this);
    }

    @Override
    public void onPullDownRefresh() {
        // Restarts paging, e.g. after pages 1 and 2 have loaded pageNumber is 3 and becomes 1
        // again.
        pageNumber = 1;
        loadType = 0;
        getMsgDataList();
    }

    @Override
    public void onPullUpRefresh() {
        // pageNumber is left alone because it already points one past the last loaded page.
        loadType = 1;
        getMsgDataList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadingData(GoMessageEvent event){
        pageNumber = 1;
        loadType = 0;
        getMsgDataList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPushToken(GMsgEntity data) {

    }

    @Override
    public void onGetMessageList(GMsgEntity data) {
        // The empty hint is hidden first and shown again only when the first page comes back
        // empty.
        msgHint.setVisibility(View.GONE);
        if (data != null) {
            if (1 == data.getCode()) {
                GMsgEntity.ResponseBean.ContBean cont = data.getResponse().getCont();
                // A null cont or null records become an empty list, so the size check below cannot
                // fail.
                mList = cont == null || cont.getRecords() == null ? new ArrayList<>() : cont.getRecords();
                if (data.getResponse().getCont() != null && mList.size() > 0) {
                    // E.g. a first response with 5 records replaces the list and moves pageNumber
                    // to 2; a later pull-up that returns none shows the no-more-data toast and
                    // still moves pageNumber to 3.
                    if (loadType == 0) {
                        adapter.setmList(mList);
                    } else {
                        adapter.addmDatas(mList);
                    }
                } else {
                    if (pageNumber == 1) {
                        adapter.setmList(mList);
                        msgHint.setVisibility(View.VISIBLE);
                    } else {
                        showToast(UIUtils.getString(R.string.no_more_data));
                    }
                }
                pageNumber++;
            } else {
                // A non-1 code shows the tips for that code and leaves pageNumber unchanged.
                MsgCode.showTips(mActivity, data.getCode(), data.getMsg());
            }
        }else {
            // A null response on page 1 shows the empty hint; on a later page it shows the
            // no-more-data toast.
            if (pageNumber == 1) {
                adapter.setmList(mList);
                msgHint.setVisibility(View.VISIBLE);
            } else {
                showToast(UIUtils.getString(R.string.no_more_data));
            }
        }
        // Reached on every path, and onError also ends the refresh, so the pull indicator never
        // stays active.
        mRefreshLayout.onRefreshComplete();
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
    public void onError(Throwable e, String tag) {
        mRefreshLayout.onRefreshComplete();
        UIUtils.handleFailure(this);
    }

}
