package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.view.CustomListView;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.custom.refresh.PullRefreshLayout;

/**
 * Binds the views of MsgListActivityLanvidor by id and sends both clickable views to onViewClicked.
 * unbind undoes every field and listener set here.
 */
public class MsgListActivityLanvidor_ViewBinding implements Unbinder {
  private MsgListActivityLanvidor target;

  private View commonBackLayoutView;

  private View commonScreeningView;

  @UiThread
  public MsgListActivityLanvidor_ViewBinding(MsgListActivityLanvidor target) {
    // Looks views up in the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivityLanvidor_ViewBinding(final MsgListActivityLanvidor target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout instead of returning null.
    // The quoted text goes into that exception's message.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    // Kept so unbind can detach the listener after the target's field has been cleared.
    commonBackLayoutView = view;
    // With the debouncing listener, a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.cashMsgLv = Utils.findRequiredViewAsType(source, R.id.cash_message_lv, "field 'cashMsgLv'", CustomListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.msgHint = Utils.findRequiredViewAsType(source, R.id.borrowmsg_hint, "field 'msgHint'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'backImg'", ImageView.class);
    target.common_title_lin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'common_title_lin'", LinearLayout.class);
    // common_screening has no field on the target. Only its listener is bound, so this view is
    // held here for unbind.
    view = Utils.findRequiredView(source, R.id.common_screening, "method 'onViewClicked'");
    commonScreeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListActivityLanvidor target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBackLayout = null;
    target.commonTitle = null;
    target.cashMsgLv = null;
    target.mRefreshLayout = null;
    target.msgHint = null;
    target.backImg = null;
    target.common_title_lin = null;

    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    commonScreeningView.setOnClickListener(null);
    commonScreeningView = null;
  }
}
