/*
 * Replacement for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, no registry serves
 * it): a one-level options picker, a bottom dialog built in code with a title bar (cancel, title,
 * submit) over a single-choice list of the items' texts (toString). Submit calls the listener with
 * the chosen index.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a one-level list is shown here, as a plain single-choice list rather than wheels, unlike
 * Android-PickerView, whose setPicker also has overloads for second and third linked levels; so
 * onOptionsSelect here always gets 0 for options2 and options3.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final Dialog dialog;
    private final ListView listView;
    private final List<T> items = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(context, builder.cancelText, builder.subCalSize);
        TextView title = barText(context, builder.titleText, builder.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, builder.submitText, builder.subCalSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        listView = new ListView(context);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setDivider(new ColorDrawable(builder.dividerColor));
        listView.setDividerHeight(1);
        listView.setAdapter(new Adapter());
        listView.setOnItemClickListener((parent, view, position, id) -> ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 220)));
        dialog.setContentView(root);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            int position = listView.getCheckedItemPosition();
            if (position != AbsListView.INVALID_POSITION && builder.listener != null) {
                builder.listener.onOptionsSelect(position, 0, 0, v);
            }
            dialog.dismiss();
        });
    }

    public void setPicker(List<T> optionsItems) {
        items.clear();
        if (optionsItems != null) {
            items.addAll(optionsItems);
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        listView.clearChoices();
        if (!items.isEmpty()) {
            listView.setItemChecked(0, true);
        }
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int position = listView.getCheckedItemPosition();
        if (position != AbsListView.INVALID_POSITION) {
            listView.setSelection(position);
        }
    }

    private static TextView barText(Context context, String text, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int padding = dp(context, 12);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(parent.getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
                int padding = dp(parent.getContext(), 10);
                view.setPadding(padding, padding, padding, padding);
            }
            view.setText(String.valueOf(items.get(position)));
            view.setTextColor(listView.isItemChecked(position) ? builder.textColorCenter : 0xFFA8A8A8);
            return view;
        }
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private String submitText = "OK";
        private String cancelText = "Cancel";
        private int dividerColor = 0xFFD5D5D5;
        private int textColorCenter = 0xFF2A2A2A;
        private int contentTextSize = 18;
        private int titleSize = 18;
        private int subCalSize = 17;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView<>(this);
        }
    }
}
