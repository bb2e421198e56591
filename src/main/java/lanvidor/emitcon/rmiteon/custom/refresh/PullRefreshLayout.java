/*
 * Steals vertical drags from its children when the first visible list or scroll view inside can
 * scroll no further that way, then handles the rest of the gesture in onTouchEvent. The header and
 * footer are zero-height TextViews added around the inflated children. A pull sets one of them to
 * half the drag beyond the slop; letting go at triggerHeight or more fixes it at triggerHeight,
 * shows the loading text and calls the listener. state goes from IDLE to PULL_DOWN or PULL_UP,
 * then to LOADING or back to IDLE; while LOADING every touch passes to the children until
 * onRefreshComplete.
 */
package lanvidor.emitcon.rmiteon.custom.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A vertical layout around a list: pulled down while the list is at its top it shows a header and,
 * let go far enough, calls onPullDownRefresh; pulled up while the list is at its end it shows a
 * footer and calls onPullUpRefresh. The header or footer stays ("Memuat...") until
 * onRefreshComplete.
 */
public class PullRefreshLayout extends LinearLayout {

    /**
     * PULL_DOWN and PULL_UP are only compared against IDLE and LOADING; the direction itself lives
     * in pullingDown.
     */
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, LOADING = 3;

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    /**
     * 56dp: the height at which letting go starts a load, and the height the indicator keeps while
     * loading.
     */
    private final int triggerHeight;
    private OnRefreshListener listener;
    private int state = IDLE;
    private boolean pullingDown;
    /**
     * The y of the last ACTION_DOWN in this layout's coordinates; both handlers measure the drag
     * from it.
     */
    private float downY;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        header = indicator(context);
        footer = indicator(context);
    }

    private static TextView indicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF838383);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A child filling the height shares it with the header and footer instead.
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                params.height = 0;
                params.weight = 1;
            }
        }
        // Added after the loop so their own zero heights are left alone; index 0 puts the header
        // above every child.
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the loading that a pull started and hides the header or footer.
     */
    public void onRefreshComplete() {
        state = IDLE;
        setHeight(header, 0);
        setHeight(footer, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == LOADING) {
            // While loading, touches go straight to the children and no new pull can start.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                state = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture over: the child receives ACTION_CANCEL and
                // later events come to onTouchEvent.
                return startPull(event.getY() - downY);
            default:
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == LOADING) {
            return false;
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                state = IDLE;
                // Returning true keeps the rest of the gesture coming here when no child took the
                // down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A gesture that reached here without interception still has its direction
                // checked; until the drag passes the slop toward an edge the list has reached,
                // moves are consumed with no indicator shown.
                if (state == IDLE && !startPull(dy)) {
                    return true;
                }
                // Half the finger's travel, so the pull feels heavier than the list.
                int height = (int) Math.max(0, (pullingDown ? dy : -dy) - touchSlop) / 2;
                TextView indicator = pullingDown ? header : footer;
                // Example with a 24 px slop, pulling down: a 200 px drag gives (200 - 24) / 2 =
                // 88; dragging back past the start gives 0, because the max keeps the height from
                // going negative.
                setHeight(indicator, height);
                if (pullingDown) {
                    indicator.setText(height >= triggerHeight ? "Lepaskan untuk memuat ulang" : "Tarik ke bawah untuk memuat ulang");
                } else {
                    indicator.setText(height >= triggerHeight ? "Lepaskan untuk memuat lebih banyak" : "Tarik ke atas untuk memuat lebih banyak");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == IDLE) {
                    return true;
                }
                TextView shown = pullingDown ? header : footer;
                // Only a real lift at full height loads; ACTION_CANCEL or a shorter pull falls to
                // onRefreshComplete, which hides both indicators.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && shown.getLayoutParams().height >= triggerHeight) {
                    state = LOADING;
                    setHeight(shown, triggerHeight);
                    shown.setText("Memuat...");
                    if (listener != null) {
                        if (pullingDown) {
                            listener.onPullDownRefresh();
                        } else {
                            listener.onPullUpRefresh();
                        }
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a pull once the finger has moved beyond the touch slop toward an edge that the list
     * has reached.
     */
    private boolean startPull(float dy) {
        // Moves within the slop count as neither a pull nor a list scroll yet.
        if (Math.abs(dy) <= touchSlop) {
            return false;
        }
        View list = findScrollable(this);
        // Without a list or scroll view the layout tests itself. Example: a drag of 40 px past the
        // slop while canScrollVertically(-1) is false starts a pull down.
        View target = list != null ? list : this;
        if (dy > 0 && !target.canScrollVertically(-1)) {
            pullingDown = true;
        } else if (dy < 0 && !target.canScrollVertically(1)) {
            pullingDown = false;
        } else {
            return false;
        }
        state = pullingDown ? PULL_DOWN : PULL_UP;
        return true;
    }

    /**
     * The first shown list or scroll view inside view, or null.
     */
    private static View findScrollable(View view) {
        // Searches depth-first in child order, skipping hidden or gone subtrees, so the list shown
        // now decides which edge has been reached.
        if (view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                View found = child.getVisibility() == VISIBLE ? findScrollable(child) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Skips setLayoutParams, and the layout pass it requests, when the height is unchanged, as
        // on repeated moves at the same height.
        if (params != null && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
