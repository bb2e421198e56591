/*
 * Shows a list of loan products fetched once when the screen opens, and opens a product's link in
 * another app when it is tapped. initData resolves the app's package name before getLoanList,
 * because that name is later appended to each opened link. onGetLoanList refills
 * marketLoanTempAllBeans, the same list the adapter was built with. A tap reads its row from that
 * list, reports the click through addRecord and then launches an ACTION_VIEW intent. The close
 * button ends the screen with result code 100, while back ends it without setting a result.
 */
package lanvidor.emitcon.rmiteon.window;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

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

import com.example.mylibrary.utils.SharedPreferencesUtils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.adaptor.LoanAllListAdapterLanvidor;
import lanvidor.emitcon.rmiteon.manager.LanvidorApplication;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.MsgCode;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoanMoreListActivityLanvidor extends BaseMvpActivity<LoanCommonPresenter> implements LoanCommonContract.View, AdapterView.OnItemClickListener {

    @BindView(R.id.loan_listview)
    ListView loanListview;
    @BindView(R.id.back_rl)
    RelativeLayout backRl;
    @BindView(R.id.close_loan)
    ImageView closeLoan;

    private LoanAllListAdapterLanvidor loanAllListAdapter;
    /**
     * Created once and shared with the adapter; it is refilled in place and never replaced.
     */
    private ArrayList<KoinLoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean> marketLoanTempAllBeans = new ArrayList<>();
    // 包名
    private String packageName = "";


    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_loan_list;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        loanAllListAdapter = new LoanAllListAdapterLanvidor(marketLoanTempAllBeans, this);
        loanListview.setAdapter(loanAllListAdapter);
        loanListview.setOnItemClickListener(this);

        mPresenter = new LoanCommonPresenter();
        // Attached here so the presenter exists before initData requests the list.
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {


        try {
            // Only packageName is read from the result, which is the app's own package; if the
            // lookup throws, packageName stays empty.
            PackageInfo packageInfo = LanvidorApplication.getInstance().getPackageManager().getPackageInfo(LanvidorApplication.getInstance().getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                this.packageName = packageInfo.packageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        getLoanList();
    }

    private void getLoanList(){
        HashMap<String, String> params = new HashMap<>();
        // Sends only the shared common parameters; the answer arrives in onGetLoanList.
        mPresenter.getLoanList(FixedUtilsLanvidor.addCommonParams(params), this);
    }

    @Override
    public void onGetLoanList(KoinLoanListEntity entity) {

        // Requires code 1 and a response body; a non-1 code shows the server message, and a null
        // entity is ignored.
        if (entity != null && entity.getCode() == 1 && entity.getResponse() != null){
            // An empty or missing product list keeps the rows already shown.
            if (entity.getResponse().getCont().getMarketLoanTempAll() != null && entity.getResponse().getCont().getMarketLoanTempAll().size() > 0){
                // Clearing and adding in place keeps the list reference the adapter already holds.
                marketLoanTempAllBeans.clear();
                marketLoanTempAllBeans.addAll(entity.getResponse().getCont().getMarketLoanTempAll());

                loanAllListAdapter.setBeanList(marketLoanTempAllBeans);
            }
        }else if (entity != null) {
            MsgCode.showTips(this,entity.getCode(),entity.getMsg());
        }
    }

    @Override
    public void onGetLoanOrderList(KoinBorrowListEntity entity) {

    }

    @Override
    public void onGetRepayList(KoinBorrowListEntity entity) {

    }

    @Override
    public void onAddRecord(KoinLoanBannerEntity entity) {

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

    }

    @Override
    public void onGetCoupon(KoinCouponEntity entity) {

    }

    @Override
    public void onGetDeferStatus(KoinDeferEntity entity) {

    }


    @OnClick({R.id.back_rl, R.id.close_loan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.close_loan:
                // Result code 100 is set before finishing; back finishes with whatever result was
                // already set.
                setResult(100);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i indexes marketLoanTempAllBeans, the list handed to the adapter.
        KoinLoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean marketLoanTempAllBean = marketLoanTempAllBeans.get(i);

        // The click is reported first, whether or not any app can open the link.
        addRecord(marketLoanTempAllBean.getId(), "loan");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // uid comes from stored preferences, or is empty if none is stored; bag is the package
        // name from initData, and channel comes from the application. All three are joined with
        // '&' directly onto linkUrl.
        intent.setData(Uri.parse(marketLoanTempAllBean.getLinkUrl() + "&uid=" + SharedPreferencesUtils.getString(this, "userId", "") + "&bag=" + packageName + "&channel=" + LanvidorApplication.getChannelName()));
        // resolveActivity checks that some installed app handles the URI, so startActivity is only
        // called when one does.
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            startActivity(intent);
        } else {
            // Falls back to the store details page; if that also resolves to nothing, the tap
            // opens nothing.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details"));
            if (intent.resolveActivity(this.getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * The id is sent as text under loanId, with position labelling where the click happened; the
     * reply goes to onAddRecord, which does nothing here.
     */
    private void addRecord(long id, String position) {
        Map<String, String> params = new HashMap<>();
        params.put("loanId", id + "");
        params.put("position", position);
        mPresenter.addRecord(FixedUtilsLanvidor.addCommonParams(params), this);
    }
}
