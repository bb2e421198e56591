/*
 * Builds the verification dialogs entirely in code, with no layout file. The constructor lays out
 * a white rounded card of title, optional picture, message and a button row, and the type-specific
 * setters then fill in texts and pictures. The main button's click dismisses the dialog and routes
 * to the callback chosen by the type and, for type 2, by btnInfo at click time. The window is made
 * transparent around the card and sized to a share of the screen width.
 */
package com.example.mylibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mylibrary.appadapter.CustomDialogAdapter;

import lanvidor.emitcon.rmiteon.R;

/**
 * The verification steps' dialogs, built in code:
 * type 1 shows a sample of the ID photo to take (setViewInfo), type 2 the video notes
 * (setViewInfoElse, setBtnInfo), type 3 asks to confirm name, ID number and sex; the adapter
 * constructor makes a list to choose from.
 * Views carry framework ids: title android.R.id.title, text android.R.id.message, picture
 * android.R.id.icon, list android.R.id.list, main button android.R.id.button1, cancel
 * android.R.id.button2.
 */
public class CustomDialog extends Dialog {

    /**
     * Accent shared by the main button's fill and by the cancel button's text and outline.
     */
    private static final int COLOR_MAIN = Color.parseColor("#8169EC");

    /**
     * Read first in each constructor, because createRoot already converts dp values through dp().
     */
    private final float density;
    private TextView titleView;
    private TextView messageView;
    private ImageView imageView;
    private TextView button;
    private DialogCallBack callBack;
    private ConfirmInfoCallBack confirmInfoCallBack;
    /** Type 2: 1 = the button starts recording, 2 = it drops the recorded video. */
    private int btnInfo = 1;

    /**
     * A type other than 1, 2 or 3 still gets a title, a message and a main button, but the button
     * has no text and its click only dismisses.
     */
    public CustomDialog(Context context, int type) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = createRoot(context);
        titleView = addText(context, root, android.R.id.title, 17, Color.BLACK, true);
        // Only type 1 creates imageView, so setViewInfo, which sets its picture, is usable only on
        // a type 1 dialog.
        if (type == 1) {
            imageView = new ImageView(context);
            imageView.setId(android.R.id.icon);
            imageView.setAdjustViewBounds(true);
            // setAdjustViewBounds is what lets the 160 dp cap shrink the picture while keeping its
            // aspect ratio.
            imageView.setMaxHeight(dp(160));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.topMargin = dp(12);
            root.addView(imageView, lp);
        }
        messageView = addText(context, root, android.R.id.message, 14, Color.parseColor("#555555"), false);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        blp.topMargin = dp(20);
        root.addView(buttons, blp);
        // Type 3 adds the outlined cancel button before the main one, so it sits on the left; it
        // only dismisses and calls no callback.
        if (type == 3) {
            TextView cancel = createButton(context, android.R.id.button2, "Batal", false);
            cancel.setOnClickListener(v -> dismiss());
            buttons.addView(cancel, buttonParams(true));
        }
        button = createButton(context, android.R.id.button1, "", true);
        // With the cancel button present, both buttons share the row at weight 1 each with 6 dp
        // side margins; alone, the main button takes the whole width with no margins.
        buttons.addView(button, buttonParams(type == 3));
        button.setOnClickListener(v -> {
            // Dismissing before the callback means a callback that opens the camera or another
            // screen leaves no dialog behind; with no callback set, the tap only closes it.
            dismiss();
            if (type == 1) {
                if (callBack != null) {
                    callBack.btnCallBack();
                }
            } else if (type == 2) {
                if (callBack != null) {
                    // btnInfo is read at click time, so setBtnInfo can change the action after
                    // construction; the default 1, and any value other than 2, starts recording.
                    if (btnInfo == 2) {
                        callBack.videoResetCallBack();
                    } else {
                        callBack.videoCallBack();
                    }
                }
            } else if (type == 3) {
                if (confirmInfoCallBack != null) {
                    confirmInfoCallBack.confirmedSure();
                }
            }
        });
        // Type 2 sets no label here, so its button stays empty until setBtnInfo is called.
        if (type == 1) {
            button.setText("Saya tahu");
        } else if (type == 3) {
            titleView.setText("Konfirmasi informasi");
            button.setText("Konfirmasi");
        }
        // setContentView runs here, after requestWindowFeature in createRoot and after every view
        // is in the root.
        setRoot(root);
    }

    /**
     * A list of texts to choose from; the adapter reports the chosen one.
     */
    public CustomDialog(Context context, CustomDialogAdapter adapter) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = createRoot(context);
        titleView = addText(context, root, android.R.id.title, 17, Color.BLACK, true);
        titleView.setText("Silakan pilih");
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        // No item listener is set on the list here, so any reaction to a choice comes from the
        // adapter.
        listView.setAdapter(adapter);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        root.addView(listView, lp);
        setRoot(root);
    }

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    public void setConfirmInfoCallBack(ConfirmInfoCallBack confirmInfoCallBack) {
        this.confirmInfoCallBack = confirmInfoCallBack;
    }

    /**
     * Type 1: 1 = the front of the ID card, 2 = the photo holding the card.
     */
    public void setViewInfo(int info) {
        // Any value other than 1 shows the card-holding sample.
        if (info == 1) {
            titleView.setText("Contoh foto KTP");
            imageView.setImageResource(R.drawable.lanvidor_positive);
            messageView.setText("Foto bagian depan KTP asli. Pastikan seluruh KTP masuk dalam bingkai dan tulisannya terbaca jelas.");
        } else {
            titleView.setText("Contoh foto memegang KTP");
            imageView.setImageResource(R.drawable.lanvidor_identity_oneself);
            messageView.setText("Pegang KTP di depan dada. Pastikan wajah dan KTP Anda terlihat jelas.");
        }
    }

    /**
     * Type 2: 1 = how to record, 2 = the video was too short.
     */
    public void setViewInfoElse(int info) {
        if (info == 1) {
            titleView.setText("Verifikasi video");
            messageView.setText("Rekam video wajah Anda selama 6 sampai 30 detik. Hadap ke kamera dan sebutkan nama lengkap Anda.");
        } else {
            titleView.setText("Video terlalu pendek");
            messageView.setText("Video harus minimal 6 detik. Silakan rekam ulang.");
        }
    }

    /**
     * Type 2: 1 = the button starts recording, 2 = it drops the video to record again.
     */
    public void setBtnInfo(int info) {
        btnInfo = info;
        // Only 2 gives the re-record label; every other value keeps the start label, matching the
        // start action in the click handler.
        button.setText(info == 2 ? "Rekam ulang" : "Mulai merekam");
    }

    /**
     * Type 3: the details to confirm before they are sent.
     */
    public void setViewConfirmInfo(String name, String idCardNo, String sex) {
        // The values are concatenated as given, so a null shows as the text null.
        messageView.setText("Nama: " + name + "\nNo. KTP: " + idCardNo + "\nJenis kelamin: " + sex
                + "\n\nPastikan data di atas benar. Data tidak dapat diubah setelah dikirim.");
    }

    private LinearLayout createRoot(Context context) {
        // requestWindowFeature must come before setContentView, which is why it runs while the
        // root is built and setContentView comes last, in setRoot.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        root.setBackground(background);
        return root;
    }

    private void setRoot(LinearLayout root) {
        setContentView(root);
        Window window = getWindow();
        // The transparent window background lets the card's rounded corners show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 85 percent of the screen width, truncated to whole pixels; for example, 1080
        // pixels gives 918. Height follows the content.
        window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView addText(Context context, LinearLayout root, int id, int sp, int color, boolean bold) {
        TextView text = new TextView(context);
        text.setId(id);
        // setTextSize with a bare number uses scaled pixels, so the sizes passed here are in sp.
        text.setTextSize(sp);
        text.setTextColor(color);
        text.setGravity(Gravity.CENTER);
        if (bold) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(10);
        root.addView(text, lp);
        return text;
    }

    private TextView createButton(Context context, int id, String label, boolean main) {
        TextView b = new TextView(context);
        b.setId(id);
        b.setText(label);
        b.setTextSize(15);
        b.setGravity(Gravity.CENTER);
        b.setPadding(0, dp(10), 0, dp(10));
        b.setTextColor(main ? Color.WHITE : COLOR_MAIN);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(22));
        if (main) {
            shape.setColor(COLOR_MAIN);
        } else {
            shape.setColor(Color.WHITE);
            shape.setStroke(dp(1), COLOR_MAIN);
        }
        b.setBackground(shape);
        return b;
    }

    private LinearLayout.LayoutParams buttonParams(boolean half) {
        // Width 0 with weight 1 makes the row split its width evenly among the buttons.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (half) {
            lp.leftMargin = dp(6);
            lp.rightMargin = dp(6);
        }
        return lp;
    }

    private int dp(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 is 27.5, which becomes 28 instead of 27.
        return (int) (value * density + 0.5f);
    }

    public interface DialogCallBack {
        /** Type 1: the sample was seen; take the photo. */
        void btnCallBack();

        /** Type 2: start recording. */
        void videoCallBack();

        /** Type 2: drop the too-short video. */
        void videoResetCallBack();
    }

    public interface ConfirmInfoCallBack {
        /** Type 3: the details were confirmed. */
        void confirmedSure();
    }
}
