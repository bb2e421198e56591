/*
 * Lists the user's coupons under three tabs and lets entries on two of them be deleted by long
 * press. The tabs are selected by the coupon_unused, coupon_used and coupon_expired views, which
 * send status 0, 2 and 1. getCoupon builds either a list request keyed by status or a delete
 * request keyed by id and passes it to the presenter. Replies arrive in onGetCouponList and
 * onGetCouponDelete. typetag records the current tab and is passed to the adapter with each list.
 * deletePosition carries the long-pressed row from the dialog to the delete reply.
 */
package lanvidor.emitcon.rmiteon.window;

import android.app.Activity;
import android.app.Dialog;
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

import app.utils.mvp.bean.KoinCouponEntity;
import app.utils.mvp.contract.CouponListContract;
import app.utils.mvp.presenter.CouponListPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.adaptor.CouponAdapterLanvidor;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.MsgCode;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.HashMap;
import java.util.Map;

public class CouponActivityLanvidor extends BaseMvpActivity<CouponListPresenter> implements CouponListContract.View {
    @BindView(R.id.common_back_img)
    ImageView common_back_img;
    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_title_lin)
    LinearLayout commonTitleLin;
    @BindView(R.id.coupon_unused)
    TextView couponUnused;
    @BindView(R.id.coupon_unused_line)
    ImageView couponUnusedLine;
    @BindView(R.id.coupon_used)
    TextView couponUsed;
    @BindView(R.id.coupon_used_line)
    ImageView couponUsedLine;
    @BindView(R.id.coupon_expired)
    TextView couponExpired;
    @BindView(R.id.coupon_expired_line)
    ImageView couponExpiredLine;
    @BindView(R.id.coupon_lv)
    ListView couponLv;
    @BindView(R.id.coupon_empty)
    LinearLayout couponEmpty;
    CouponAdapterLanvidor couponAdapter;
    Activity mActivity;
    /**
     * Mirrors the status last requested: 0, 2 or 1. Long-press delete is offered only when it is 1
     * or 2.
     */
    int typetag = 0;
    /**
     * Row index saved at long press and used by onGetCouponDelete to remove that row locally.
     */
    int deletePosition;
    /**
     * A new dialog is built on every long press, and these fields always point at the latest one.
     */
    private Dialog phoneDialog;
    private TextView dialogPhoneNum;
    private TextView dialogCancle;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mActivity = this;
        commonTitleLin.setBackground(null);
        common_back_img.setBackgroundResource(R.drawable.lanvidor_back_black);
        commonTitle.setText("Kupon");
        commonTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void initData() {
        mPresenter = new CouponListPresenter();
        mPresenter.attachView(this);
        // The adapter must be in place before the first getCoupon, so the reply has a list to
        // fill.
        couponAdapter = new CouponAdapterLanvidor(this);
        couponLv.setAdapter(couponAdapter);
        getCoupon("0", "list");
        // The position is looked up in the adapter's own list, so it matches the row as currently
        // shown. Returning false leaves the long press unconsumed.
        couponLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (typetag == 2 || typetag == 1) {
                    initReportDialog(couponAdapter.getmList().get(i).getId(), i);
                }
                return false;
            }
        });
    }

    @OnClick({R.id.common_back_layout, R.id.coupon_unused, R.id.coupon_used, R.id.coupon_expired})
    public void onViewClicked(View view) {
        // Each tab sets typetag before requesting, so the reply is rendered with the matching tag.
        // clearView then resets all three tabs, and the chosen one is highlighted.
        switch (view.getId()) {
            case R.id.common_back_layout:
                finish();
                break;
            case R.id.coupon_unused:
                typetag = 0;
                getCoupon("0", "list");
                clearView();
                couponUnused.setTextColor(getResources().getColor(R.color.text_8169EC));
                couponUnusedLine.setVisibility(View.VISIBLE);
                break;
            case R.id.coupon_used:
                typetag = 2;
                getCoupon("2", "list");
                clearView();
                couponUsed.setTextColor(getResources().getColor(R.color.text_8169EC));
                couponUsedLine.setVisibility(View.VISIBLE);
                break;
            case R.id.coupon_expired:
                typetag = 1;
                getCoupon("1", "list");
                clearView();
                couponExpired.setTextColor(getResources().getColor(R.color.text_8169EC));
                couponExpiredLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void clearView() {
        couponUnusedLine.setVisibility(View.GONE);
        couponUsedLine.setVisibility(View.GONE);
        couponExpiredLine.setVisibility(View.GONE);
        couponExpired.setTextColor(getResources().getColor(R.color.factory_authentication_text_black));
        couponUsed.setTextColor(getResources().getColor(R.color.factory_authentication_text_black));
        couponUnused.setTextColor(getResources().getColor(R.color.factory_authentication_text_black));
    }

    protected void getCoupon(String value, String action) {
        Map<String, String> params = new HashMap<>();
        // Only the exact action "list" sends status. Any other action sends the value as id and
        // calls delete, e.g. getCoupon("17", "delete") sends {id: "17"} to getCouponDelete.
        if (action.equals("list")) {
            params.put("status", value);
        } else {
            params.put("id", value);
        }
        if (action.equals("list")) {
            mPresenter.getCouponList(FixedUtilsLanvidor.addCommonParams(params), this);
        } else {
            mPresenter.getCouponDelete(FixedUtilsLanvidor.addCommonParams(params), this);
        }
    }

    private void initReportDialog(int id, int position) {
        // The row is stored now because the delete reply carries no position. id goes to the
        // server, and position is used for the local removal.
        deletePosition = position;
        phoneDialog = new Dialog(this, R.style.phone_dialog);
        phoneDialog.setContentView(R.layout.lanvidor_dialog_terobosan_phone);
        dialogPhoneNum = phoneDialog.findViewById(R.id.dialog_phonenum);
        dialogCancle = phoneDialog.findViewById(R.id.dialog_cancel);
        dialogPhoneNum.setText("Delete");
        Display display = this.getWindowManager().getDefaultDisplay();
        Window dialogWindow = phoneDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.PopupAnimation);
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.dimAmount = 0.4f;
        // Full display width at the bottom, with the rest of the screen dimmed to 40%, so the
        // dialog shows as a bottom sheet.
        lp.width = display.getWidth();
        phoneDialog.getWindow().setAttributes(lp);
        dialogPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request and dismiss happen together. The row is removed only when
                // onGetCouponDelete sees success.
                getCoupon(id + "", "delete");
                phoneDialog.dismiss();
            }
        });
        dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.dismiss();
            }
        });
        phoneDialog.show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_coupon;
    }

    @Override
    public void onGetCouponList(KoinCouponEntity bean) {
        try {
            if (bean != null && bean.getCode() == 1) {
                // A null or empty list shows the empty view and hides the ListView. The adapter
                // keeps its previous rows, hidden from view.
                if (bean.getResponse().getList() != null && bean.getResponse().getList().size() > 0) {
                    couponLv.setVisibility(View.VISIBLE);
                    couponEmpty.setVisibility(View.GONE);
                    // typetag is read when the reply arrives, so it reflects the tab selected at
                    // that moment.
                    couponAdapter.setmList(bean.getResponse().getList(), typetag);
                } else {
                    couponLv.setVisibility(View.GONE);
                    couponEmpty.setVisibility(View.VISIBLE);
                }

            } else {
                // On failure the list and empty view are left unchanged, and only a tip with the
                // server's code and message is shown.
                MsgCode.showTips(context, bean.getCode(), bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCouponDelete(KoinCouponEntity bean) {
        try {
            if (bean != null && bean.getCode() == 1) {
                // The row is removed from the adapter's list and redrawn, with no reload from the
                // server. This relies on deletePosition still indexing the same row.
                couponAdapter.getmList().remove(deletePosition);
                couponAdapter.notifyDataSetChanged();
            } else {
                MsgCode.showTips(context, bean.getCode(), bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e, String msg) {

    }

    @Override
    public void showLoading() {
        // The dialog is the same shared singleton instance that other screens use.
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }
}
