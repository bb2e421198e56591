/*
 * Shows one loan product passed in through the intent's "detail" extra, either as a list item
 * (loantype 1) or as a market item (loantype 2). It fills the texts, up to four tags and an image
 * banner from that item. It also reports the view through the presenter's addRecord. The "borrow
 * now" button opens the item's link with the user id, package name and channel appended. Views are
 * bound in initView, and initData needs them and the presenter from there, so it depends on
 * initView having run first.
 */
package lanvidor.emitcon.rmiteon.window;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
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

import com.bumptech.glide.Glide;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.custom.onebanner.ConvenientBanner;
import lanvidor.emitcon.rmiteon.custom.onebanner.holder.Holder;
import lanvidor.emitcon.rmiteon.manager.LanvidorApplication;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoanDetailActivityLanvidor extends BaseMvpActivity<LoanCommonPresenter> implements LoanCommonContract.View {
	@BindView(R.id.common_back_img)
	ImageView commonBackImg;
	@BindView(R.id.common_back_layout)
	RelativeLayout commonBackLayout;
	@BindView(R.id.common_title)
	TextView commonTitle;
	@BindView(R.id.loan_detail_banner)
	ConvenientBanner loanDetailBanner;
	@BindView(R.id.product_name)
	TextView productName;
	@BindView(R.id.loan_tag1)
	TextView loanTag1;
	@BindView(R.id.loan_tag2)
	TextView loanTag2;
	@BindView(R.id.loan_tag3)
	TextView loanTag3;
	@BindView(R.id.loan_tag4)
	TextView loanTag4;
	@BindView(R.id.borrow_money)
	TextView borrowMoney;
	@BindView(R.id.borrow_time)
	TextView borrowTime;
	@BindView(R.id.borrow_lilv)
	TextView borrowLilv;
	@BindView(R.id.arrival_time)
	TextView arrivalTime;
	@BindView(R.id.pruduct_detail_desc)
	TextView pruductDetailDesc;
	@BindView(R.id.apply_conditions)
	TextView applyConditions;
	@BindView(R.id.borrow_now)
	TextView borrowNow;
	/**
	 * Holds the loantype extra; onViewClicked uses it to choose which of the two beans supplies
	 * the link, and for any other value the button does nothing.
	 */
	int type;
	@BindView(R.id.common_title_lin)
	LinearLayout common_title_lin;

	/**
	 * Exactly one of these two beans is set, matching type; the other stays null.
	 */
	private KoinLoanListEntity.ResponseBean.ListBean listBean;
	private KoinLoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean marketLoanTempAllBean;
	/**
	 * Banner image URLs, holding at most three entries (pictures A, B and C), with empty ones
	 * skipped.
	 */
	private ArrayList<String> mBannerDataList = new ArrayList<>();
	/**
	 * Filled only on the loantype 1 path, so for loantype 2 the "bag" parameter of the outgoing
	 * link stays empty.
	 */
	String packageName = "";


	@Override
	public void initView() {
		ButterKnife.bind(this);
		commonBackImg.setBackgroundResource(R.drawable.asisten_back_white);
		// 0x000000 has an alpha of zero, so the title bar is fully transparent and the white title
		// text sits over whatever lies behind it.
		common_title_lin.setBackgroundColor(0x000000);
		commonTitle.setTextColor(Color.WHITE);
		// addRecord, called from initData, reads mPresenter, so the presenter has to be created
		// and attached here first.
		mPresenter = new LoanCommonPresenter();
		mPresenter.attachView(this);
	}

	@Override
	public void initData() {
		// With no extras at all, nothing is filled in and the banner is never set up.
		if (getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			type = bundle.getInt("loantype");
			if (1 == type) {
				// The cast assumes the sender put this exact bean type under "detail" for loantype
				// 1; any other object throws ClassCastException here.
				listBean = (KoinLoanListEntity.ResponseBean.ListBean) bundle.getSerializable("detail");
				addRecord(listBean.getId(), "loan");
				if (!StringUtils.isEmpty(listBean.getPictureA())) {
					mBannerDataList.add(listBean.getPictureA());
				}
				if (!StringUtils.isEmpty(listBean.getPictureB())) {
					mBannerDataList.add(listBean.getPictureB());
				}
				if (!StringUtils.isEmpty(listBean.getPictureC())) {
					mBannerDataList.add(listBean.getPictureC());
				}
				// The package name is read from the application's own package info; if the lookup
				// fails, packageName stays empty and the screen still loads.
				try {
					PackageInfo packageInfo = LanvidorApplication.getInstance().getPackageManager().getPackageInfo(LanvidorApplication.getInstance().getPackageName(), PackageManager.GET_ACTIVITIES);
					if (packageInfo != null) {
						packageName = packageInfo.packageName;
					}
				} catch(PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				productName.setText(listBean.getName());
				commonTitle.setText(listBean.getName());
				borrowMoney.setText(listBean.getMoney());
				borrowLilv.setText(listBean.getLoanPassRate());
				borrowTime.setText(listBean.getLoanTerm());
				arrivalTime.setText(listBean.getPayTime());
				pruductDetailDesc.setText(Html.fromHtml(listBean.getLoanIntroduce()));
				applyConditions.setText(Html.fromHtml(listBean.getApplyRequire()));
				// Each case shows the first n tags and hides the rest, for example a size of 2
				// shows tags 1 and 2 and hides tags 3 and 4. A list of five or more matches no
				// case, which leaves every tag as the layout set it, without text.
				switch(listBean.getIconList().size()) {
					case 0:
						loanTag1.setVisibility(View.GONE);
						loanTag2.setVisibility(View.GONE);
						loanTag3.setVisibility(View.GONE);
						loanTag4.setVisibility(View.GONE);
						break;
					case 1:
						loanTag1.setVisibility(View.VISIBLE);
						loanTag2.setVisibility(View.GONE);
						loanTag3.setVisibility(View.GONE);
						loanTag4.setVisibility(View.GONE);
						loanTag1.setText(listBean.getIconList().get(0));
						break;
					case 2:
						loanTag1.setVisibility(View.VISIBLE);
						loanTag2.setVisibility(View.VISIBLE);
						loanTag3.setVisibility(View.GONE);
						loanTag4.setVisibility(View.GONE);
						loanTag1.setText(listBean.getIconList().get(0));
						loanTag2.setText(listBean.getIconList().get(1));
						break;
					case 3:
						loanTag1.setVisibility(View.VISIBLE);
						loanTag2.setVisibility(View.VISIBLE);
						loanTag3.setVisibility(View.VISIBLE);
						loanTag4.setVisibility(View.GONE);
						loanTag1.setText(listBean.getIconList().get(0));
						loanTag2.setText(listBean.getIconList().get(1));
						loanTag3.setText(listBean.getIconList().get(2));
						break;
					case 4:
						loanTag1.setVisibility(View.VISIBLE);
						loanTag2.setVisibility(View.VISIBLE);
						loanTag3.setVisibility(View.VISIBLE);
						loanTag4.setVisibility(View.VISIBLE);
						loanTag1.setText(listBean.getIconList().get(0));
						loanTag2.setText(listBean.getIconList().get(1));
						loanTag3.setText(listBean.getIconList().get(2));
						loanTag4.setText(listBean.getIconList().get(3));
						break;
				}
			} else if (2 == bundle.getInt("loantype")) {
				// Same steps as the loantype 1 branch, using the market bean, except that the
				// package name is not read.
				marketLoanTempAllBean = (KoinLoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean) bundle.getSerializable("detail");
				addRecord(marketLoanTempAllBean.getId(), "loan");
				if (!StringUtils.isEmpty(marketLoanTempAllBean.getPictureA())) {
					mBannerDataList.add(marketLoanTempAllBean.getPictureA());
				}
				if (!StringUtils.isEmpty(marketLoanTempAllBean.getPictureB())) {
					mBannerDataList.add(marketLoanTempAllBean.getPictureB());
				}
				if (!StringUtils.isEmpty(marketLoanTempAllBean.getPictureC())) {
					mBannerDataList.add(marketLoanTempAllBean.getPictureC());
				}
				productName.setText(marketLoanTempAllBean.getName());
				commonTitle.setText(marketLoanTempAllBean.getName());
				borrowMoney.setText(marketLoanTempAllBean.getMoney());
				borrowLilv.setText(marketLoanTempAllBean.getLoanPassRate());
				borrowTime.setText(marketLoanTempAllBean.getLoanTerm());
				arrivalTime.setText(marketLoanTempAllBean.getPayTime());
				pruductDetailDesc.setText(Html.fromHtml(marketLoanTempAllBean.getLoanIntroduce()));
				applyConditions.setText(Html.fromHtml(marketLoanTempAllBean.getApplyRequire()));
				switch(marketLoanTempAllBean.getIconList().size()) {
					case 0:
						loanTag1.setVisibility(View.GONE);
						loanTag2.setVisibility(View.GONE);
						loanTag3.setVisibility(View.GONE);
						loanTag4.setVisibility(View.GONE);
						break;
					case 1:
						loanTag1.setVisibility(View.VISIBLE);
						loanTag2.setVisibility(View.GONE);
						loanTag3.setVisibility(View.GONE);
						loanTag4.setVisibility(View.GONE);
						loanTag1.setText(marketLoanTempAllBean.getIconList().get(0));
						break;
					case 2:
						loanTag1.setVisibility(View.VISIBLE);
						loanTag2.setVisibility(View.VISIBLE);
						loanTag3.setVisibility(View.GONE);
						loanTag4.setVisibility(View.GONE);
						loanTag1.setText(marketLoanTempAllBean.getIconList().get(0));
						loanTag2.setText(marketLoanTempAllBean.getIconList().get(1));
						break;
					case 3:
						loanTag1.setVisibility(View.VISIBLE);
						loanTag2.setVisibility(View.VISIBLE);
						loanTag3.setVisibility(View.VISIBLE);
						loanTag4.setVisibility(View.GONE);
						loanTag1.setText(marketLoanTempAllBean.getIconList().get(0));
						loanTag2.setText(marketLoanTempAllBean.getIconList().get(1));
						loanTag3.setText(marketLoanTempAllBean.getIconList().get(2));
						break;
					case 4:
						loanTag1.setVisibility(View.VISIBLE);
						loanTag2.setVisibility(View.VISIBLE);
						loanTag3.setVisibility(View.VISIBLE);
						loanTag4.setVisibility(View.VISIBLE);
						loanTag1.setText(marketLoanTempAllBean.getIconList().get(0));
						loanTag2.setText(marketLoanTempAllBean.getIconList().get(1));
						loanTag3.setText(marketLoanTempAllBean.getIconList().get(2));
						loanTag4.setText(marketLoanTempAllBean.getIconList().get(3));
						break;
				}
			}
			// Runs for any loantype, so an unknown type still sets up an empty banner.
			setLoanBannerDataList();
		}
	}


	private void addRecord(long loanId, String position) {
		Map<String, String> params = new HashMap<>();
		// The id is turned into a string by concatenation, for example 42 becomes "42". The
		// position is always "loan" from initData.
		params.put("loanId", "" + loanId);
		params.put("position", position);
		// The reply arrives in onAddRecord, which does nothing, so this call only reports the
		// view.
		mPresenter.addRecord(FixedUtilsLanvidor.addCommonParams(params), this);
	}


	private void setLoanBannerDataList() {
		try {
			// Each page gets a fresh holder from the factory lambda, because a holder keeps the
			// one ImageView it created. The two drawables are the indicator dot's normal and
			// selected states.
			loanDetailBanner.setPages(() -> new LoanBannerHolderView(), mBannerDataList).setPageIndicator(new int[] {R.drawable.lanvidor_point_nomarl, R.drawable.lanvidor_point_selected}).setPageTransformer((item, fractionV) -> {
				// fractionV is the page's offset from the centre; below -1 or above 1 the page is
				// off screen and only its scale is reset.
				if (fractionV < -1) {
					item.setScaleX(1);
					item.setScaleY(1);
				} else if (fractionV <= 1) {
					// the scale factor always comes out as 1, so pages keep their full size
					float scaleFactor = (1 - Math.abs(fractionV)) * 0 + 1;
					item.setScaleX(scaleFactor);
					// A page on the right (fractionV > 0) moves 2 px left and a page on the left
					// moves 2 px right. At exactly 0 the translation is left as it was.
					if (fractionV > 0) {
						item.setTranslationX(-scaleFactor * 2);
					} else if (fractionV < 0) {
						item.setTranslationX(scaleFactor * 2);
					}
					item.setScaleY(scaleFactor);
				} else {
					item.setScaleX(1);
					item.setScaleY(1);
				}
			});

			// Only with two or more images does the banner turn every 4000 ms and show dots; with
			// zero or one image the dots are hidden and it stays still.
			if (mBannerDataList != null && mBannerDataList.size() > 1) {
				loanDetailBanner.startTurning(4000);
				loanDetailBanner.setPointViewVisible(true);
			} else {
				loanDetailBanner.setPointViewVisible(false);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Keeps the ImageView from createView so that UpdateUI can load into it; this only works if
	 * one holder serves one page.
	 */
	static class LoanBannerHolderView implements Holder<String> {

		private ImageView imageView;

		@Override
		public View createView(Context context) {
			// Inflated without a parent, so the item's root layout params are not applied until
			// the banner adds it.
			View view = LayoutInflater.from(context).inflate(R.layout.loan_banner_item_layout, null);
			imageView = view.findViewById(R.id.loan_page_banner_img);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return view;
		}

		@Override
		public void UpdateUI(Context context, int position, String data) {
			// Glide loads the URL for this position into the stored view asynchronously.
			Glide.with(context).load(data).into(imageView);

		}
	}

	@Override
	public void showLoading() {
		// Uses the shared ProgressDialog instance, so hideLoading closes whatever dialog is
		// showing.
		ProgressDialog.getInstance().show(this);
	}

	@Override
	public void hideLoading() {
		ProgressDialog.getInstance().dismiss();
	}

	@OnClick({R.id.common_back_layout, R.id.borrow_now})
	public void onViewClicked(View view) {
		switch(view.getId()) {
			case R.id.common_back_layout:
				finish();
				break;
			case R.id.borrow_now:
				if (type == 1) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The extra parameters are joined with "&", which assumes the link already has
					// a query string. For example, "…?p=1" becomes
					// "…?p=1&uid=7&bag=<package>&channel=<channel>". The uid falls back to "" when
					// none is stored.
					intent.setData(Uri.parse(listBean.getLinkUrl() + "&uid=" + SharedPreferencesUtils.getString(this, "userId", "") + "&bag=" + packageName + "&channel=" + LanvidorApplication.getChannelName()));
					// If no app can handle the link, the store's details page (with no app id) is
					// tried instead; if that cannot be resolved either, the click does nothing.
					if (intent.resolveActivity(getPackageManager()) != null) {
						startActivity(intent);
					} else {
						intent.setData(Uri.parse("https://play.google.com/store/apps/details"));
						if (intent.resolveActivity(getPackageManager()) != null) {
							startActivity(intent);
						}
					}
				} else if (type == 2) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(marketLoanTempAllBean.getLinkUrl() + "&uid=" + SharedPreferencesUtils.getString(this, "userId", "") + "&bag=" + packageName + "&channel=" + LanvidorApplication.getChannelName()));
					if (intent.resolveActivity(getPackageManager()) != null) {
						startActivity(intent);
					} else {
						intent.setData(Uri.parse("https://play.google.com/store/apps/details"));
						if (intent.resolveActivity(getPackageManager()) != null) {
							startActivity(intent);
						}
					}
				}


				break;
			default:
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.lanvidor_activity_loan_detail;
	}

	/**
	 * The contract's callbacks have no work to do on this screen, so every result, including
	 * errors, is dropped.
	 */
	@Override
	public void onGetLoanList(KoinLoanListEntity entity) {

	}

	@Override
	public void onGetLoanOrderList(KoinBorrowListEntity entity) {

	}

	@Override
	public void onGetRepayList(KoinBorrowListEntity entity) {

	}

	@Override
	public void onGetDeferStatus(KoinDeferEntity entity) {

	}

	@Override
	public void onGetCoupon(KoinCouponEntity entity) {

	}

	@Override
	public void onAddRecord(KoinLoanBannerEntity entity) {

	}

	@Override
	public void onError(Throwable e, String erroStr) {

	}
}
