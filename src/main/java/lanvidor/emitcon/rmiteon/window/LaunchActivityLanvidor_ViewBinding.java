/*
 * Looks up the launch activity's views in a source view, stores them in the activity's fields, and
 * sends clicks on the disagree and agree texts to the activity's onViewClicked. unbind undoes
 * this, clearing the fields and detaching both listeners, and may be called only once.
 */
package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanvidor.emitcon.rmiteon.R;

public class LaunchActivityLanvidor_ViewBinding implements Unbinder {
	private LaunchActivityLanvidor target;

	/**
	 * The clickable views are kept here so that unbind can still detach their listeners after the
	 * activity's own fields have been cleared.
	 */
	private android.view.View htmlDisagreeView;
	private android.view.View htmlAgreeView;

	@UiThread
	public LaunchActivityLanvidor_ViewBinding(LaunchActivityLanvidor target) {
		// Uses the window's decor view as the search root, so the activity's content must already
		// be set before this constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LaunchActivityLanvidor_ViewBinding(final LaunchActivityLanvidor target, View source) {
		this.target = target;

		View view;
		target.launchLayout = Utils.findRequiredViewAsType(source, R.id.startup_launch_layout, "field 'launchLayout'", RelativeLayout.class);
		target.agreeTips = Utils.findRequiredViewAsType(source, R.id.agree_tips, "field 'agreeTips'", TextView.class);
		// A required lookup, so a layout that lacks this id fails at bind time rather than with a
		// null later on.
		view = Utils.findRequiredView(source, R.id.html_disagree, "field 'htmlDisagree' and method 'onViewClicked'");
		target.htmlDisagree = Utils.castView(view, R.id.html_disagree, "field 'htmlDisagree'", TextView.class);
		htmlDisagreeView = view;
		// A debouncing listener drops rapid repeat taps, so one press produces one onViewClicked
		// call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.html_agree, "field 'htmlAgree' and method 'onViewClicked'");
		target.htmlAgree = Utils.castView(view, R.id.html_agree, "field 'htmlAgree'", TextView.class);
		htmlAgreeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LaunchActivityLanvidor target = this.target;
		// A second unbind fails here, because target is nulled right after the check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.launchLayout = null;
		target.agreeTips = null;
		target.htmlDisagree = null;
		target.htmlAgree = null;
		target.webLayout = null;

		htmlDisagreeView.setOnClickListener(null);
		htmlDisagreeView = null;
		htmlAgreeView.setOnClickListener(null);
		htmlAgreeView = null;
	}
}
