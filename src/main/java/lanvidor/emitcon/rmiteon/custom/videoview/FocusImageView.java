package lanvidor.emitcon.rmiteon.custom.videoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * The focus frame of the recorder: a square drawn around the tapped point, white while focusing,
 * green when the camera has focused and red when it could not; it hides a second after that.
 */
public class FocusImageView extends ImageView {

    private static final int FOCUSING = 0xFFFFFFFF, SUCCESS = 0xFF4CAF50, FAILED = 0xFFE53935;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable hide = () -> setVisibility(GONE);

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
        paint.setColor(FOCUSING);
    }

    /**
     * Shows the frame centred on point (in the parent's coordinates).
     */
    public void startFocus(Point point) {
        removeCallbacks(hide);
        setX(point.x - getWidth() / 2f);
        setY(point.y - getHeight() / 2f);
        paint.setColor(FOCUSING);
        setVisibility(VISIBLE);
        setScaleX(1.3f);
        setScaleY(1.3f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        invalidate();
        // Hidden anyway if the camera never answers.
        postDelayed(hide, 3000);
    }

    public void onFocusSuccess() {
        finish(SUCCESS);
    }

    public void onFocusFailed() {
        finish(FAILED);
    }

    private void finish(int color) {
        paint.setColor(color);
        invalidate();
        removeCallbacks(hide);
        postDelayed(hide, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}
