/*
 * Connects CityListActivityLanvidor's @BindView fields and its @OnClick method to views in the
 * activity's layout, and detaches them again. ButterKnife.bind(this) finds this class by its name
 * and calls the one-argument constructor, which searches from the window's decor view. Each field
 * is looked up by id and checked for existence and type. The five clickable views also get a
 * listener that forwards the tap to onViewClicked. unbind nulls every field and listener, and can
 * succeed only once per instance.
 */
package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanvidor.emitcon.rmiteon.R;

public class CityListActivityLanvidor_ViewBinding implements Unbinder {
    /**
     * Held until unbind. null here means the bindings were already cleared.
     */
    private CityListActivityLanvidor target;

    /**
     * The clickable views are kept separately so unbind can remove their listeners after the
     * target's fields have been nulled.
     */
    private View commonBackLayoutView;
    private View cityListPView;
    private View cityListDView;
    private View cityListAView;
    private View cityListSView;

    @UiThread
    public CityListActivityLanvidor_ViewBinding(CityListActivityLanvidor target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityListActivityLanvidor_ViewBinding(final CityListActivityLanvidor target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if the id is absent or the view is
        // not an ImageView.
        target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'commonBackImg'", ImageView.class);
        // The description names both the field and the method, because this view feeds both and
        // the text appears in the error if lookup fails.
        view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
        target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
        commonBackLayoutView = view;
        // DebouncingOnClickListener drops taps that arrive before the previous one has been
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
        target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.city_list_p, "field 'cityListP' and method 'onViewClicked'");
        target.cityListP = Utils.castView(view, R.id.city_list_p, "field 'cityListP'", TextView.class);
        cityListPView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.city_list_d, "field 'cityListD' and method 'onViewClicked'");
        target.cityListD = Utils.castView(view, R.id.city_list_d, "field 'cityListD'", TextView.class);
        cityListDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.city_list_a, "field 'cityListA' and method 'onViewClicked'");
        target.cityListA = Utils.castView(view, R.id.city_list_a, "field 'cityListA'", TextView.class);
        cityListAView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.city_list_s, "field 'cityListS' and method 'onViewClicked'");
        target.cityListS = Utils.castView(view, R.id.city_list_s, "field 'cityListS'", TextView.class);
        cityListSView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cityListImgOne = Utils.findRequiredViewAsType(source, R.id.city_list_img_one, "field 'cityListImgOne'", ImageView.class);
        target.cityListImgTwo = Utils.findRequiredViewAsType(source, R.id.city_list_img_two, "field 'cityListImgTwo'", ImageView.class);
        target.cityListImgThree = Utils.findRequiredViewAsType(source, R.id.city_list_img_three, "field 'cityListImgThree'", ImageView.class);
        target.cityListImgFour = Utils.findRequiredViewAsType(source, R.id.city_list_img_four, "field 'cityListImgFour'", ImageView.class);
        // Views bound without a click handler need only the typed lookup; no View reference is
        // kept for them.
        target.cityListview = Utils.findRequiredViewAsType(source, R.id.city_listview, "field 'cityListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityListActivityLanvidor target = this.target;
        // A second call fails here instead of dereferencing the nulled view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the state is marked as unbound even before the remaining assignments
        // run.
        this.target = null;

        target.commonBackImg = null;
        target.commonBackLayout = null;
        target.commonTitle = null;
        target.commonTitleLin = null;
        target.cityListP = null;
        target.cityListD = null;
        target.cityListA = null;
        target.cityListS = null;
        target.cityListImgOne = null;
        target.cityListImgTwo = null;
        target.cityListImgThree = null;
        target.cityListImgFour = null;
        target.cityListview = null;

        // Removing the listeners stops the views from holding references back to the target's
        // onViewClicked.
        commonBackLayoutView.setOnClickListener(null);
        commonBackLayoutView = null;
        cityListPView.setOnClickListener(null);
        cityListPView = null;
        cityListDView.setOnClickListener(null);
        cityListDView = null;
        cityListAView.setOnClickListener(null);
        cityListAView = null;
        cityListSView.setOnClickListener(null);
        cityListSView = null;
    }
}
