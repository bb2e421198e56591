/*
 * Partial ("split") repayment screen for one loan entry. initData reads the serialized entry from
 * the "bean" extra and the "repayUrl" extra, and fills the amount, overdue-day and bank labels. A
 * text watcher checks each typed amount against the entry's bounds and sets nextFlag. The repay
 * button forwards the amount and order number to WebActivityLanvidor only when nextFlag is set,
 * then closes this screen. The title-bar look button shows a dialog with the day and penalty rates
 * taken from the entry.
 */
package lanvidor.emitcon.rmiteon.window;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.utils.mvp.bean.KoinBorrowListEntity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.StringUtils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.custom.PromptlyDialogLanvidor;
import lanvidor.emitcon.rmiteon.utils.ToastUtil;
import lanvidor.emitcon.rmiteon.window.initial.BaseActivity;

public class RepaymentActivityLanvidor extends BaseActivity {
  @BindView(R.id.common_back_layout)
  RelativeLayout commonBackLayout;
  @BindView(R.id.common_title)
  TextView commonTitle;
  @BindView(R.id.common_back_img)
  ImageView backImg;
  @BindView(R.id.common_look)
  LinearLayout common_look;
  @BindView(R.id.common_title_lin)
  LinearLayout commonTitleLin;
  @BindView(R.id.common_right_img)
  ImageView rightImg;
  @BindView(R.id.common_right_text)
  TextView rightText;
  @BindView(R.id.partial_money_repay)
  TextView partialMoneyRepay;
  @BindView(R.id.partial_money_repayall)
  TextView partialMoneyRepayall;
  @BindView(R.id.partial_money_days)
  TextView partialMoneyDays;
  @BindView(R.id.partial_money_edit)
  EditText partialMoneyEdit;
  @BindView(R.id.partial_money_tips)
  TextView partialMoneyTips;
  @BindView(R.id.partial_money_bankname)
  TextView partialMoneyBankname;
  @BindView(R.id.partial_money_banknum)
  TextView partialMoneyBanknum;
  @BindView(R.id.partial_money_btn)
  TextView partialMoneyBtn;//还款
  /**
   * True only while the last edited amount lies inside the allowed range. The repay button reads
   * it instead of checking the text again.
   */
  private boolean nextFlag = false;
  private PromptlyDialogLanvidor promptlyDialog;
  /**
   * Copied from listBean in initData for the rate dialog. They stay 0 when no bean was passed.
   */
  private double dayRate,punishRate;

  @Override public int getLayoutResId() {
    return R.layout.lanvidor_activity_partial_repayment;
  }

  /**
   * Null if the "bean" extra is absent. initData then leaves every label at its layout default.
   */
  private KoinBorrowListEntity.ResponseBean.ListBean listBean;
  /**
   * Replaced by the "repayUrl" extra in initData, and only when a bean is present.
   */
  private String repayUrl = "";

  @Override public void initView() {
    ButterKnife.bind(this);
    commonTitleLin.setBackground(null);
    commonTitle.setText("Split payment");
    commonTitle.setTextColor(getResources().getColor(R.color.black));
    backImg.setBackgroundResource(R.drawable.lanvidor_back_black);
    rightImg.setBackgroundResource(R.drawable.lanvidor_order_zhangdan);
    rightText.setVisibility(View.GONE);
    common_look.setVisibility(View.VISIBLE);
    // The watcher only sets nextFlag and the tip's visibility; it never changes the text.
    partialMoneyEdit.addTextChangedListener( new TextWatcher() {
                                          @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                          }

                                          @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                                          }

                                          // Valid range is low <= amount < repayAmount. With
                                          // repayAmount 500000 and low 100000: 100000 and 499999
                                          // pass, while 500000 and 99999 show the tip and clear
                                          // nextFlag.
                                          @Override public void afterTextChanged(Editable s) {
                                            if(!TextUtils.isEmpty(s.toString())){
                                              long repayAmount = Long.parseLong(s.toString());
                                              if(repayAmount>=listBean.getRepayAmount()){
                                                partialMoneyTips.setVisibility(View.VISIBLE);
                                                nextFlag = false;
                                              }else if(repayAmount<listBean.getLowRepayAmount()){
                                                partialMoneyTips.setVisibility(View.VISIBLE);
                                                nextFlag = false;
                                              }else{
                                                partialMoneyTips.setVisibility(View.INVISIBLE);
                                                nextFlag = true;
                                              }
                                            }else{
                                              // An empty field blocks the button but leaves the
                                              // tip's visibility as it was.
                                              nextFlag = false;
                                            }
                                          }
                                        });
  }

  @Override public void initData() {
    listBean = (KoinBorrowListEntity.ResponseBean.ListBean) getIntent().getSerializableExtra("bean");
    if(listBean!=null){
      dayRate = listBean.getDayRate();
      punishRate = listBean.getPunishRate();

      repayUrl = getIntent().getStringExtra("repayUrl");
      partialMoneyBankname.setText(listBean.getBankName());
      partialMoneyBanknum.setText(listBean.getBankCardNo());

      partialMoneyRepayall.setText("Rp "+ StringUtils.replaceMoney(listBean.getRepayAmount()));
      partialMoneyRepay.setText("Rp "+ StringUtils.replaceMoney(listBean.getLowRepayAmount()));
      partialMoneyDays.setText(listBean.getOverDueDays()+" Days");
      // The upper bound shown is repayAmount - 1 because the watcher rejects amounts equal to
      // repayAmount. For repayAmount 500000 and low 100000 the text ends "100000-499999!".
      partialMoneyTips.setText("Mohon masukkan angka di antara "+listBean.getLowRepayAmount()+"-"+(listBean.getRepayAmount()-1L)+"!");
    }
  }

  @OnClick({R.id.common_back_layout, R.id.common_look, R.id.partial_money_btn}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.common_back_layout:
        finish();
        break;
      case R.id.common_look:
        lookDialog();
        break;
      case R.id.partial_money_btn:
        // nextFlag reflects the text after its last change, so the amount sent below is the one
        // that passed the range check.
        if(nextFlag){
          Bundle bundle = new Bundle();
          bundle.putString("url", repayUrl);
          bundle.putString("title", "");
          bundle.putString("type", "repay");
          bundle.putString("money", partialMoneyEdit.getText().toString().trim());
          bundle.putString("orderNo", listBean.getAuditOrderNo());
          // The id, status and bfstatus values are fixed here; WebActivityLanvidor reads them
          // together with type "repay".
          bundle.putInt("id",0);
          bundle.putInt("status", 1);
          bundle.putInt("bfstatus", 1);
          Jump.forward(this, WebActivityLanvidor.class, bundle);
          // Finishing here removes this screen, so going back from the web page skips it.
          finish();
        }else{
          // Reached for an empty field and for any out-of-range amount alike.
          ToastUtil.show("Masukkan jumlah pembayaran!");
        }
        break;
    }
  }

  private void lookDialog() {
    // Created once and reused; the type and rates are set again before every show.
    if(promptlyDialog==null){
      promptlyDialog = new PromptlyDialogLanvidor(this);
    }
    promptlyDialog.setType(4);
    promptlyDialog.setValue(dayRate,punishRate);
    promptlyDialog.show();
    // The listener is attached after show() and only dismisses the dialog.
    promptlyDialog.setOnDialogCostListener(()->{
      promptlyDialog.dismiss();
    });
  }
}
