package lanvidor.emitcon.rmiteon.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * A notice dialog of two kinds, chosen by setType before show:
 * 1, after the bank card step: offers to set the transaction password (Atur sekarang ->
 * setPwdClick, Nanti saja -> close_onClick);
 * 4, the order's rates: the daily interest and the daily overdue fine of setValue, as percents
 * (Saya tahu -> the cost listener).
 * The listeners are read when a button is tapped, so they may be set after show. Views: title
 * android.R.id.title, text android.R.id.message, main button android.R.id.button1, second
 * button android.R.id.button2 (type 1 only).
 */
public class PromptlyDialogLanvidor extends Dialog {

    private final TextView title;
    private final TextView message;
    private final Button mainButton;
    private final Button secondButton;
    private int type = 4;
    private double dayRate;
    private double punishRate;
    private onDialogIfSetPwdListener setPwdListener;
    private onDialogCostListener costListener;

    public PromptlyDialogLanvidor(Context context) {
        super(context);
        LinearLayout buttons = ChoiceDialogLanvidor.setCard(this, "", "");
        title = findViewById(android.R.id.title);
        message = findViewById(android.R.id.message);
        secondButton = ChoiceDialogLanvidor.button(context, android.R.id.button2, "Nanti saja", 0xFF838383, v -> {
            if (setPwdListener != null) {
                setPwdListener.close_onClick();
            } else {
                dismiss();
            }
        });
        mainButton = ChoiceDialogLanvidor.button(context, android.R.id.button1, "", 0xFF8169EC, v -> {
            if (type == 1 && setPwdListener != null) {
                setPwdListener.setPwdClick();
            } else if (type != 1 && costListener != null) {
                costListener.close_onClick();
            } else {
                dismiss();
            }
        });
        buttons.addView(secondButton, ChoiceDialogLanvidor.weighted());
        buttons.addView(mainButton, ChoiceDialogLanvidor.weighted());
        render();
    }

    public void setType(int type) {
        this.type = type;
        render();
    }

    /**
     * The rates of type 4 as fractions, e.g. 0.007 shows as 0.7%.
     */
    public void setValue(double dayRate, double punishRate) {
        this.dayRate = dayRate;
        this.punishRate = punishRate;
        render();
    }

    public void setOnDialogIfSetPwdListener(onDialogIfSetPwdListener listener) {
        this.setPwdListener = listener;
    }

    public void setOnDialogCostListener(onDialogCostListener listener) {
        this.costListener = listener;
    }

    private void render() {
        if (type == 1) {
            title.setText("Kata sandi transaksi");
            message.setText("Verifikasi selesai. Atur kata sandi transaksi sekarang untuk melindungi dana Anda?");
            mainButton.setText("Atur sekarang");
            secondButton.setVisibility(View.VISIBLE);
        } else {
            title.setText("Tarif biaya");
            message.setText("Bunga harian: " + percent(dayRate) + "\nDenda keterlambatan harian: " + percent(punishRate));
            mainButton.setText("Saya tahu");
            secondButton.setVisibility(View.GONE);
        }
    }

    private static String percent(double rate) {
        return new BigDecimal(String.valueOf(rate)).movePointRight(2).stripTrailingZeros().toPlainString() + "%";
    }

    public interface onDialogIfSetPwdListener {
        void close_onClick();

        void setPwdClick();
    }

    public interface onDialogCostListener {
        void close_onClick();
    }
}
