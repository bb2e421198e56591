/*
 * Binds each view the loan detail activity declares, from a source view into the activity's
 * fields, and sends clicks on the back area and the "borrow now" button to onViewClicked. unbind
 * reverses this once: it nulls every field and detaches both listeners.
 */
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

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.custom.onebanner.ConvenientBanner;

public class LoanDetailActivityLanvidor_ViewBinding implements Unbinder {
	private LoanDetailActivityLanvidor target;

	/**
	 * Kept separately so unbind can still detach listeners after the activity's fields are nulled.
	 */
	private android.view.View commonBackLayoutView;
	private android.view.View borrowNowView;

	@UiThread
	public LoanDetailActivityLanvidor_ViewBinding(LoanDetailActivityLanvidor target) {
		// Searches from the window's decor view, so the activity's content must already be set
		// when binding happens.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LoanDetailActivityLanvidor_ViewBinding(final LoanDetailActivityLanvidor target, View source) {
		this.target = target;

		View view;
		target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'commonBackImg'", ImageView.class);
		// Both the field and the click handler are reported in the failure text, so a missing id
		// names what needed it.
		view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
		target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
		commonBackLayoutView = view;
		// A debouncing listener drops quick repeated taps, so a double tap on back calls finish
		// only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
		// The cast to ConvenientBanner means the layout must declare that widget type for this id,
		// or binding fails.
		target.loanDetailBanner = Utils.findRequiredViewAsType(source, R.id.loan_detail_banner, "field 'loanDetailBanner'", ConvenientBanner.class);
		target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
		target.loanTag1 = Utils.findRequiredViewAsType(source, R.id.loan_tag1, "field 'loanTag1'", TextView.class);
		target.loanTag2 = Utils.findRequiredViewAsType(source, R.id.loan_tag2, "field 'loanTag2'", TextView.class);
		target.loanTag3 = Utils.findRequiredViewAsType(source, R.id.loan_tag3, "field 'loanTag3'", TextView.class);
		target.loanTag4 = Utils.findRequiredViewAsType(source, R.id.loan_tag4, "field 'loanTag4'", TextView.class);
		target.borrowMoney = Utils.findRequiredViewAsType(source, R.id.borrow_money, "field 'borrowMoney'", TextView.class);
		target.borrowTime = Utils.findRequiredViewAsType(source, R.id.borrow_time, "field 'borrowTime'", TextView.class);
		target.borrowLilv = Utils.findRequiredViewAsType(source, R.id.borrow_lilv, "field 'borrowLilv'", TextView.class);
		target.arrivalTime = Utils.findRequiredViewAsType(source, R.id.arrival_time, "field 'arrivalTime'", TextView.class);
		target.pruductDetailDesc = Utils.findRequiredViewAsType(source, R.id.pruduct_detail_desc, "field 'pruductDetailDesc'", TextView.class);
		target.applyConditions = Utils.findRequiredViewAsType(source, R.id.apply_conditions, "field 'applyConditions'", TextView.class);
		// This is the second and last view with a click route; onViewClicked picks the action from
		// the view id.
		view = Utils.findRequiredView(source, R.id.borrow_now, "field 'borrowNow' and method 'onViewClicked'");
		target.borrowNow = Utils.castView(view, R.id.borrow_now, "field 'borrowNow'", TextView.class);
		borrowNowView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.common_title_lin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'common_title_lin'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LoanDetailActivityLanvidor target = this.target;
		// Guards against a double unbind; target is cleared right after, so a second call always
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.commonBackImg = null;
		target.commonBackLayout = null;
		target.commonTitle = null;
		target.loanDetailBanner = null;
		target.productName = null;
		target.loanTag1 = null;
		target.loanTag2 = null;
		target.loanTag3 = null;
		target.loanTag4 = null;
		target.borrowMoney = null;
		target.borrowTime = null;
		target.borrowLilv = null;
		target.arrivalTime = null;
		target.pruductDetailDesc = null;
		target.applyConditions = null;
		target.borrowNow = null;
		target.common_title_lin = null;

		// Listeners are removed so the detached views no longer hold the activity through these
		// anonymous classes.
		commonBackLayoutView.setOnClickListener(null);
		commonBackLayoutView = null;
		borrowNowView.setOnClickListener(null);
		borrowNowView = null;
	}
}
