package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanvidor.emitcon.rmiteon.R;

public class PhoneListActivityLanvidor_ViewBinding implements Unbinder {
  private PhoneListActivityLanvidor target;

  @UiThread
  public PhoneListActivityLanvidor_ViewBinding(PhoneListActivityLanvidor target) {
    // Looks views up in the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneListActivityLanvidor_ViewBinding(PhoneListActivityLanvidor target, View source) {
    this.target = target;

    target.commonBackLayout = Utils.findRequiredViewAsType(source, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.getPhonenumListview = Utils.findRequiredViewAsType(source, R.id.get_phonenum_listview, "field 'getPhonenumListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneListActivityLanvidor target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBackLayout = null;
    target.commonTitle = null;
    target.getPhonenumListview = null;
  }
}
