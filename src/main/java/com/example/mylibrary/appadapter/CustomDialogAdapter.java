/*
 * Backs CustomDialog's list with plain strings. setList copies the given texts into the adapter's
 * own list and refreshes, and getView fills one TextView per row. A tap on a row passes its text
 * to the callback set with setCallBack. newRow builds the row view, and RightAdapter reuses it
 * too.
 */
package com.example.mylibrary.appadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of texts for CustomDialog's list; a tap hands the text to the callback.
 */
public class CustomDialogAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Final and filled by copying in setList, so later changes to the caller's list do not reach
     * the adapter until setList is called again.
     */
    private final List<String> list = new ArrayList<>();
    private CustomDialogCallBack callBack;

    public CustomDialogAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<String> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setCallBack(CustomDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is cast straight to TextView, which holds because every view this method
        // returns is a TextView from newRow. The click listener is replaced on each call, so a
        // reused row reports its current text and not the one it showed before.
        TextView text = convertView != null ? (TextView) convertView : newRow(mContext);
        String item = list.get(position);
        text.setText(item);
        text.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.returnInfo(item);
            }
        });
        return text;
    }

    /** A list row of this library's lists: one centred text, 46dp high. */
    static TextView newRow(Context context) {
        TextView text = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (46 * density)));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(15);
        text.setTextColor(Color.parseColor("#333333"));
        return text;
    }

    public interface CustomDialogCallBack {
        void returnInfo(String string);
    }
}
