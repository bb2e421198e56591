package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanvidor.emitcon.rmiteon.R;

public class PictureActivityLanvidor_ViewBinding implements Unbinder {
  private PictureActivityLanvidor target;

  @UiThread
  public PictureActivityLanvidor_ViewBinding(PictureActivityLanvidor target) {
    // Looks views up in the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureActivityLanvidor_ViewBinding(PictureActivityLanvidor target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name goes into the message.
    target.commonBackLayout = Utils.findRequiredViewAsType(source, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'commonBackImg'", ImageView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
    target.choicePhotoTitle = Utils.findRequiredViewAsType(source, R.id.choice_photo_title, "field 'choicePhotoTitle'", TextView.class);
    target.uploadPicture = Utils.findRequiredViewAsType(source, R.id.upload_picture, "field 'uploadPicture'", ImageView.class);
    target.choicePhotoBtn = Utils.findRequiredViewAsType(source, R.id.choice_photo_btn, "field 'choicePhotoBtn'", TextView.class);
    target.choicePhotoLayout = Utils.findRequiredViewAsType(source, R.id.choice_photo_layout, "field 'choicePhotoLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureActivityLanvidor target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBackLayout = null;
    target.commonBackImg = null;
    target.commonTitle = null;
    target.commonTitleLin = null;
    target.choicePhotoTitle = null;
    target.uploadPicture = null;
    target.choicePhotoBtn = null;
    target.choicePhotoLayout = null;
  }
}
