/*
 * Feeds a list widget with message records, one row per record showing a formatted creation time
 * and the message text. setmList swaps in the caller's list wholesale and addmDatas appends to
 * whatever list is current; both then ask the widget to redraw. getView reuses rows through a
 * Holder kept in each row's tag, so the two lookups by id run only when a row is first inflated.
 */
package lanvidor.emitcon.rmiteon.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.utils.mvp.bean.GMsgEntity;

import com.example.mylibrary.utils.DateUtils;

import lanvidor.emitcon.rmiteon.R;

import java.util.ArrayList;
import java.util.List;

public class MsgListAdapterLanvidor extends BaseAdapter {

    Context mContext;
    /**
     * Starts empty so getCount is 0 before any data arrives; after setmList it is the caller's own
     * list object, not a copy.
     */
    List<GMsgEntity.ResponseBean.ContBean.RecordsBean> mList;

    public MsgListAdapterLanvidor(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    public List<GMsgEntity.ResponseBean.ContBean.RecordsBean> getmList() {
        return mList;
    }

    public void setmList(List<GMsgEntity.ResponseBean.ContBean.RecordsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, which after setmList is the caller's list, so that list grows
     * too.
     */
    public void addmDatas(List<GMsgEntity.ResponseBean.ContBean.RecordsBean> datas) {
        this.mList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class Holder {
        TextView time, content;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message, null);
            holder.time = convertView.findViewById(R.id.item_msg_time);
            holder.content = convertView.findViewById(R.id.item_msg_content);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // A null record is skipped, leaving the recycled row with whatever text it showed before.
        GMsgEntity.ResponseBean.ContBean.RecordsBean entity = mList.get(position);
        if (entity != null) {
            holder.time.setText(DateUtils.showDateString(entity.getCreateTime()));
            holder.content.setText(entity.getContent());
        }


        return convertView;
    }
}
