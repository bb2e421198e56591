/*
 * Coupon picker with two tabs. Tab 3 lists coupons that can be chosen and tab 4 lists those that
 * cannot. Each tab click sets type and asks the presenter for a list with that status plus the
 * loan's apply time and loan date from the intent extras. onGetCouponList then shows either the
 * list, handed to the adapter with type and the already-chosen id, or the empty view. Tapping a
 * row while type is 3 returns the coupon's id and reduce amount to the caller with result code 100
 * and closes the screen.
 */
package lanvidor.emitcon.rmiteon.window;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

public class SelectCouponActivityLanvidor extends BaseMvpActivity<CouponListPresenter>
    implements  CouponListContract.View {
  @BindView(R.id.common_back_layout)
  RelativeLayout commonBackLayout;
  @BindView(R.id.common_title)
  TextView commonTitle;
  @BindView(R.id.coupon_can)
  TextView couponCan;
  @BindView(R.id.coupon_can_line)
  ImageView couponCanLine;
  @BindView(R.id.coupon_uncan)
  TextView couponUncan;
  @BindView(R.id.coupon_uncan_line)
  ImageView couponUncanLine;

  /**
   * Created in initData, then refilled by onGetCouponList each time a list arrives.
   */
  CouponAdapterLanvidor couponAdapter;
  @BindView(R.id.selectcoupon_lv)
  ListView selectcouponLv;

  Activity mActivity;
  private int id;//已选优惠券id
  /**
   * Loan date from the intent extras, sent as the "loanDate" request parameter.
   */
  private int LoanDate;
  @BindView(R.id.coupon_empty)
  LinearLayout couponEmpty;
  @BindView(R.id.common_back_img)
  ImageView common_back_img;
  /**
   * Sent as "loanCreateTime" in every coupon request.
   */
  private String applyTime="";
  @BindView(R.id.common_title_lin)
  LinearLayout commonTitleLin;

  @Override  public int getLayoutResId() {
    return R.layout.lanvidor_activity_selectcoupon;
  }

  /**
   * The active tab: 3 or 4, matching the status string last requested. Rows can only be picked
   * while it is 3.
   */
  int type = 3;

  @Override public void initView() {
    ButterKnife.bind(this);
    mActivity = this;
    // The presenter must be attached here, before initData's first getCoupon call uses it.
    mPresenter = new CouponListPresenter();
    mPresenter.attachView(this);
    commonTitleLin.setBackground(null);
    common_back_img.setBackgroundResource(R.drawable.lanvidor_back_black);
    commonTitle.setText("Pilih kupon");
    commonTitle.setTextColor(getResources().getColor(R.color.black));
  }

  @Override public void initData() {
    // The intent must carry extras, because getExtras() is read without a null check. A missing
    // "id" or "LoanDate" key reads as 0.
    id = getIntent().getExtras().getInt("id");
    LoanDate = getIntent().getExtras().getInt("LoanDate");
    applyTime = getIntent().getExtras().getString("applyTime");
    couponAdapter = new CouponAdapterLanvidor(this);
    selectcouponLv.setAdapter(couponAdapter);
    // The first request uses status "3", which matches the default value of type.
    getCoupon("3");

    selectcouponLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Reads type at tap time, so rows shown on tab 4 ignore taps.
        if (type == 3) {
          Intent intent = new Intent();
          intent.putExtra("id", couponAdapter.getmList().get(position).getId());
          intent.putExtra("money", couponAdapter.getmList().get(position).getReduce());
          setResult(100, intent);
          finish();
        }
      }
    });
  }

  @OnClick({ R.id.common_back_layout, R.id.coupon_can, R.id.coupon_uncan })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.common_back_layout:
        finish();
        break;
      case R.id.coupon_can:
        // type is set before the request so that the reply is handed to the adapter with the new
        // tab value.
        type = 3;
        getCoupon("3");
        // clearView resets both tabs first; only the chosen tab is highlighted afterwards.
        clearView();
        couponCan.setTextColor(getResources().getColor(R.color.text_8169EC));
        couponCanLine.setVisibility(View.VISIBLE);
        break;
      case R.id.coupon_uncan:
        type = 4;
        getCoupon("4");
        clearView();
        couponUncan.setTextColor(getResources().getColor(R.color.text_8169EC));
        couponUncanLine.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * Hides both underlines and sets both tab labels to the plain colour; the caller then highlights
   * one.
   */
  public void clearView() {
    couponCanLine.setVisibility(View.GONE);
    couponUncanLine.setVisibility(View.GONE);
    couponCan.setTextColor(getResources().getColor(R.color.factory_authentication_text_black));
    couponUncan.setTextColor(getResources().getColor(R.color.factory_authentication_text_black));
  }

  protected void getCoupon(String status) {
    Map<String, String> map = new HashMap<String, String>();
    map.put("status", status);
    map.put("loanCreateTime", applyTime);
    // The int is sent as text, so 0 becomes "0".
    map.put("loanDate", LoanDate + "");
    // The rows shown so far belong to the other tab; they stay hidden until this list arrives, so
    // a failed or refused request leaves none of them to be tapped under the new type.
    selectcouponLv.setVisibility(View.GONE);
    mPresenter.getCouponList(FixedUtilsLanvidor.addCommonParams(map), this);
  }

  @Override public void onGetCouponDelete(KoinCouponEntity baseResponse) {

  }

  @Override public void onGetCouponList(KoinCouponEntity baseResponse) {
    try {
      if (baseResponse != null) {
        // Only code 1 counts as success; any other code goes to MsgCode with the server's message,
        // and the list stays hidden.
        if (baseResponse.getCode() == 1) {
          if (baseResponse.getResponse().getList() != null
              && baseResponse.getResponse().getList().size() > 0) {
            selectcouponLv.setVisibility(View.VISIBLE);
            couponEmpty.setVisibility(View.GONE);
            // The adapter receives type and the preselected id along with the rows, for drawing
            // the entries.
            couponAdapter.setmList(baseResponse.getResponse().getList(), type, id);
          } else {
            // An empty or missing list shows the empty view instead.
            selectcouponLv.setVisibility(View.GONE);
            couponEmpty.setVisibility(View.VISIBLE);
          }
        } else {
          MsgCode.showTips(context, baseResponse.getCode(), baseResponse.getMsg());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing, so a failed request leaves the list hidden and the empty view unchanged.
   */
  @Override public void onError(Throwable e, String message) {

  }

  /**
   * Uses the shared ProgressDialog instance, so showLoading and hideLoading act on the same
   * dialog.
   */
  @Override public void showLoading() {
    ProgressDialog.getInstance().show(this);
  }

  @Override public void hideLoading() {
    ProgressDialog.getInstance().dismiss();
  }
}
