/*
 * Lets the user type a complaint and submit it through FeedBackPresenter, or tap the stored
 * service number to call it. initView binds the views, registers with EventBus and shows the
 * number stored under "servicePhone". initData creates the presenter and attaches this view to it.
 * Submitting trims the input into content and, when it is not empty, sends it with the common
 * parameters; the presenter answers through onFeedback, showLoading/hideLoading and onError. A
 * GoMessageEvent on EventBus resends the last content, and onDestroy undoes the EventBus
 * registration.
 */
package lanvidor.emitcon.rmiteon.window;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.utils.mvp.bean.ResultEntity;
import app.utils.mvp.contract.FeedBackContract;
import app.utils.mvp.presenter.FeedBackPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.GoMessageEvent;
import com.example.mylibrary.utils.SharedPreferencesUtils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.MsgCode;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.ToastUtil;
import lanvidor.emitcon.rmiteon.utils.UIUtils;
import lanvidor.emitcon.rmiteon.window.initial.BaseActivity;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackActivityLanvidor extends BaseMvpActivity<FeedBackPresenter> implements FeedBackContract.View {

    /**
     * Set to this in initView and used as the Context for preference reads and failure handling.
     */
    Activity                        mActivity;

    /**
     * Holds the last trimmed input. reLoadingData sends it unchanged, without the emptiness check
     * that the button path makes.
     */
    String content     = "";
    /**
     * Falls back to "" when nothing is stored; the phone text is then blank and the call URI is
     * just "tel:".
     */
    String servicePhone= "";
    @BindView(R.id.feedback_et)
    EditText                        feedbackEt;
    @BindView(R.id.common_title_lin)
    LinearLayout                    common_title_lin;
    @BindView(R.id.feedback_btn)
    TextView                        feedbackBtn;
    @BindView(R.id.common_back_layout)
    RelativeLayout                  commonBackLayout;

    @BindView(R.id.common_back_img)
    ImageView            backImg;
    @BindView(R.id.common_title)
    TextView                        commonTitle;
    @BindView(R.id.feedback_phone)
    TextView                        feedback_phone;
    @Override
    public void initView() {
        // Must run before any @BindView field below is used, since this is what assigns them.
        ButterKnife.bind(this);
        mActivity = this;
        // Pairs with the unregister in onDestroy. Registration needs this class to have a
        // @Subscribe method, reLoadingData below.
        EventBus.getDefault().register(this);
        servicePhone= SharedPreferencesUtils.getString(mActivity,"servicePhone","");
        feedback_phone.setText(servicePhone);
        commonTitle.setText("Keluhan pengguna");
        commonTitle.setTextColor(getResources().getColor(R.color.white));
        backImg.setBackgroundResource(R.drawable.lanvidor_back_white);
        common_title_lin.setBackground(null);
    }


    @Override
    public void initData() {
        mPresenter = new FeedBackPresenter();
        mPresenter.attachView(this);
    }


    @OnClick({R.id.common_back_layout, R.id.feedback_btn,R.id.feedback_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back_layout:
                finish();
                break;
            case R.id.feedback_phone:
                // superPermission holds the action that needs CALL_PHONE. It places the call
                // directly with ACTION_CALL instead of opening the dialer.
                checkPermission(new BaseActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        // Lint is suppressed because it cannot see the CALL_PHONE check done
                        // through checkPermission around this callback.
                        @SuppressLint("MissingPermission") Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+servicePhone));
                        startActivity(intent);
                    }
                }, R.string.read_phonenum, Manifest.permission.CALL_PHONE);
                break;
            case R.id.feedback_btn:
                // Trimming makes whitespace-only input count as empty: "   " becomes "" and shows
                // the fill-in toast instead of submitting.
                content =  feedbackEt.getText().toString().trim();

                if(!content.equals("")){
                    submitFeedback();
                }else{
                    ToastUtil.show("Harap isi informasi dengan lengkap");
                }
                break;
        }
    }


    /**
     * Builds a map whose only own entry is "content". addCommonParams returns the map that is
     * actually sent, which replaces params.
     */
    private void submitFeedback() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        params = FixedUtilsLanvidor.addCommonParams(params);
        mPresenter.submitFeedback(params, this);
    }


        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Unregistering here stops reLoadingData from being called after the activity is
            // destroyed.
            EventBus.getDefault().unregister(this);
        }
    /**
     * Runs on the main thread for each GoMessageEvent and resubmits whatever content currently
     * holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//(threadMode = ThreadMode.MAIN)表示在UI线程中更新//
    public void reLoadingData(GoMessageEvent messageEvent) {
        submitFeedback();
    }

    @Override
    public void onFeedback(ResultEntity result) {
        // A null result is ignored: no toast is shown and the screen stays open.
        if (result != null) {
            // Code 1 is treated as success: the user is told and the screen closes. Any other code
            // is passed with its message to MsgCode.showTips, using the inherited context.
            if (1 == (result.getCode())) {
                ToastUtil.show("Kirim berhasil");
                finish();
            } else {
                MsgCode.showTips(context,result.getCode(),result.getMsg());
            }
        }
    }

    @Override
    public void showLoading() {
        // Uses a shared ProgressDialog instance, so hideLoading dismisses the same dialog.
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e, String errorMsg) {
        // Both the throwable and errorMsg are ignored; only the generic failure handling for
        // mActivity runs.
        UIUtils.handleFailure(mActivity);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_feedback;
    }
}
