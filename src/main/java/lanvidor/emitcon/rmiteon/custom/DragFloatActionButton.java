/*
 * Turns one touch gesture into either a drag or a click. The down event records the finger's
 * screen position and the view's position; a move beyond the slop starts a drag that shifts the
 * view by the finger's offset, kept inside the parent; the up event then either clicks or slides
 * the view to the nearer side.
 */
package lanvidor.emitcon.rmiteon.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A floating button that follows the finger inside its parent and settles at the nearer side
 * edge when let go. A touch that does not move beyond the touch slop is a click.
 */
public class DragFloatActionButton extends ImageView {

    private final int touchSlop;
    /**
     * Screen coordinates, not view-local ones, because the view moves under the finger during a
     * drag and local coordinates would shift with it.
     */
    private float downRawX, downRawY;
    private float startX, startY;
    private boolean dragging;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once set, dragging stays true until the next ACTION_DOWN, so coming back inside
                // the slop does not turn the gesture back into a click.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging && parent != null) {
                    setX(clamp(startX + dx, parent.getWidth() - getWidth()));
                    setY(clamp(startY + dy, parent.getHeight() - getHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    performClick();
                } else if (parent != null) {
                    // Example: parent 1000 wide, view 100 wide at x 380: its centre 430 is below
                    // 500, so it goes to 0; at x 460 the centre 510 sends it to 900.
                    float edge = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(edge).setDuration(200).start();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Example: value 950 with max 900 gives 900. When the parent is narrower than the view, max is
     * negative and becomes 0, so the view is pinned at 0.
     */
    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
