/*
 * Wraps a ViewPager built in code and a row of dot ImageViews. setPages installs the data list and
 * a new adapter; setPageIndicator builds one dot per entry, and page-change events repaint the
 * dots. Auto turning is a single Runnable reposted on this view's handler. startTurning arms it, a
 * touch holds it on down and restarts the full interval on up or cancel, and attaching or
 * detaching the view restarts or drops it.
 */
package lanvidor.emitcon.rmiteon.custom.onebanner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import lanvidor.emitcon.rmiteon.custom.onebanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages made by a Holder over a ViewPager, a row of indicator dots at the bottom, and
 * optional turning to the next page (back to the first after the last) at a fixed interval,
 * paused while the banner is touched or off screen.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    private final List<ImageView> points = new ArrayList<>();
    /**
     * Starts empty, so getCount, the dots and the turning task see zero pages before setPages.
     */
    private List<T> data = new ArrayList<>();
    private CBViewHolderCreator<Holder<T>> holderCreator;
    private int[] indicatorIds;
    private long turningTime;
    /**
     * Set by startTurning and never cleared here; it decides whether touches and reattachment
     * repost turnTask.
     */
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            // Example: 3 pages, on page 2, goes to (2 + 1) % 3 = 0. With zero or one page nothing
            // turns, but the task still reposts itself, so turning resumes if more pages arrive.
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The generated id lets the ViewPager take part in the view hierarchy's saved state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        pointLayout.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(pointLayout, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /**
     * Shows one page per entry of datas, each made by a new Holder of holderCreator. datas is
     * kept, not copied.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<Holder<T>> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        // Null becomes an empty list, so the adapter and the dots never see null.
        this.data = datas == null ? new ArrayList<>() : datas;
        viewPager.setAdapter(new BannerAdapter());
        // Rebuilds the dots when ids were already given, so the dot count matches the new pages
        // whichever setter runs first.
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /**
     * One dot per page: ids[0] for a page not shown, ids[1] for the shown one.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        pointLayout.removeAllViews();
        points.clear();
        // Counts data, so before setPages no dots are built.
        for (int i = 0; i < data.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(dp(4), 0, dp(4), 0);
            pointLayout.addView(point);
            points.add(point);
        }
        // Marks the current page at once, since onPageSelected only fires on a later change.
        selectPoint(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner<T> setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    /**
     * Turns to the next page every autoTurningTime ms, starting anew if it already turns.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        turningTime = autoTurningTime;
        turning = true;
        removeCallbacks(turnTask);
        postDelayed(turnTask, turningTime);
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        pointLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    private void selectPoint(int position) {
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            // Index 1 marks the shown page, so ids needs at least two entries.
            points.get(i).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (turning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // dispatchTouchEvent runs before the children get the event, so turning pauses
                // even when the pager consumes the touch.
                removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnTask);
                // Removing first keeps a single pending task; the next turn comes a full interval
                // after the finger lifts.
                postDelayed(turnTask, turningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            // Detaching dropped the pending task, so without this, turning would stay stopped
            // after the banner comes back on screen.
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each instantiated page gets a new Holder, and UpdateUI runs each time a page is
            // built, including pages built again after destroyItem.
            Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            container.addView(view);
            holder.UpdateUI(getContext(), position, data.get(position));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Makes the Holder of each page.
     */
    public interface CBViewHolderCreator<H> {
        H createHolder();
    }
}
