/*
 * Shows FilterRightEntity names as rows built by CustomDialogAdapter.newRow and marks one row by
 * its position. setmList swaps the list and setSelectTag moves the mark, and both refresh the
 * list. getView colours the row at selectTag and sets its selected state, clearing both on every
 * other row.
 */
package com.example.mylibrary.appadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mylibrary.entity.FilterRightEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the order-status filter; the chosen row is marked.
 */
public class RightAdapter extends BaseAdapter {

    private static final int COLOR_SELECTED = Color.parseColor("#8169EC");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final Context mContext;
    private List<FilterRightEntity> mList = new ArrayList<>();
    /** Position of the chosen row; the first ("all") until another is chosen. */
    private int selectTag = 0;

    public RightAdapter(Context context) {
        this.mContext = context;
    }

    public void setmList(List<FilterRightEntity> mList) {
        // A null list becomes an empty one, so getCount gives 0 instead of failing.
        this.mList = mList != null ? mList : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setSelectTag(int selectTag) {
        this.selectTag = selectTag;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView != null ? (TextView) convertView : CustomDialogAdapter.newRow(mContext);
        text.setText(mList.get(position).getName());
        // Worked out for every row, recycled ones included, so a reused row that was marked before
        // loses its colour; a selectTag past the list's end marks no row.
        boolean selected = position == selectTag;
        text.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        text.setSelected(selected);
        return text;
    }
}
