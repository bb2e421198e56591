/*
 * Builds a confirm-or-cancel dialog in code. The constructor gets a card and an empty button row
 * from setCard, then adds cancel and confirm buttons of equal width. The static helpers setCard,
 * button, weighted and dp take the dialog or context as a parameter, are package-visible, and use
 * no instance state.
 */
package lanvidor.emitcon.rmiteon.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks whether to extend the loan; Konfirmasi closes it and calls DialogCallBack.callBackSure,
 * Batal only closes it. Views: title android.R.id.title, text android.R.id.message, confirm
 * android.R.id.button1, cancel android.R.id.button2.
 */
public class ChoiceDialogLanvidor extends Dialog {

    private DialogCallBack callBack;

    public ChoiceDialogLanvidor(Context context) {
        super(context);
        LinearLayout buttons = setCard(this, "Perpanjangan pinjaman",
                "Apakah Anda yakin ingin memperpanjang pinjaman ini? Biaya perpanjangan dibayar di halaman berikutnya.");
        // Cancel is added first, so it sits on the left; with weighted() both buttons split the
        // row in half.
        buttons.addView(button(context, android.R.id.button2, "Batal", 0xFF838383, v -> dismiss()), weighted());
        buttons.addView(button(context, android.R.id.button1, "Konfirmasi", 0xFF8169EC, v -> {
            // Closing first means the callback runs with the dialog already gone; with no callback
            // set, the tap only closes it.
            dismiss();
            if (callBack != null) {
                callBack.callBackSure();
            }
        }), weighted());
    }

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface DialogCallBack {
        void callBackSure();
    }

    /**
     * Gives dialog a white rounded card with a title, a text and an empty row for the buttons,
     * which it returns.
     */
    static LinearLayout setCard(Dialog dialog, String title, String message) {
        Context context = dialog.getContext();
        // This must run before the setContentView call below, or the framework throws; it removes
        // the default title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is half the others; for example, at density 3 it is 60 pixels on
        // three sides and 30 at the bottom.
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);

        TextView titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setText(title);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setId(android.R.id.message);
        messageView.setText(message);
        messageView.setTextColor(0xFF838383);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // getWindow may return null, hence the check; the transparent background lets the rounded
        // card show instead of the default frame.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The row is returned empty, and buttons the caller adds after setContentView still
        // appear, because the row is already part of the content.
        return buttons;
    }

    static Button button(Context context, int id, String text, int color, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextColor(color);
        // The transparent background removes the default button frame, so only the colored,
        // non-capitalized text marks each button.
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        return button;
    }

    static LinearLayout.LayoutParams weighted() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    }

    static int dp(Context context, int dp) {
        // applyDimension returns a float that the cast truncates; for example, at density 2.625, 8
        // dp is exactly 21 while 20 dp is 52.5 and gives 52.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
