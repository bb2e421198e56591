package lanvidor.emitcon.rmiteon.adaptor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.utils.mvp.bean.KoinCouponEntity;

import com.example.mylibrary.utils.DateUtils;
import com.example.mylibrary.utils.StringUtils;

import lanvidor.emitcon.rmiteon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon rows: amount, name, the loan term it needs and its validity. The list's status decides
 * the look: 0 unused and 3 usable for the loan are shown plain, 1 expired, 2 used and 4 not
 * usable are dimmed with their label, and in list 3 the coupon already chosen is marked.
 */
public class CouponAdapterLanvidor extends BaseAdapter {

    private Context mContext;
    private List<KoinCouponEntity.ResponseBean.ListBean> mList;
    private int type;
    private int selectedId;

    public CouponAdapterLanvidor(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    public List<KoinCouponEntity.ResponseBean.ListBean> getmList() {
        return mList;
    }

    /**
     * Keeps the caller's list itself, so removing from getmList() removes the row.
     */
    public void setmList(List<KoinCouponEntity.ResponseBean.ListBean> mList, int type) {
        setmList(mList, type, 0);
    }

    /**
     * As setmList(list, type), with the id of the coupon already chosen (0 for none).
     */
    public void setmList(List<KoinCouponEntity.ResponseBean.ListBean> mList, int type, int selectedId) {
        this.mList = mList == null ? new ArrayList<>() : mList;
        this.type = type;
        this.selectedId = selectedId;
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

    class Holder {
        TextView money, name, day, time, status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false);
            holder.money = convertView.findViewById(R.id.item_coupon_money);
            holder.name = convertView.findViewById(R.id.item_coupon_name);
            holder.day = convertView.findViewById(R.id.item_coupon_day);
            holder.time = convertView.findViewById(R.id.item_coupon_time);
            holder.status = convertView.findViewById(R.id.item_coupon_status);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        KoinCouponEntity.ResponseBean.ListBean bean = mList.get(position);
        holder.money.setText("Rp " + StringUtils.replaceMoney(bean.getReduce()));
        holder.name.setText(bean.getName());
        // An empty loanDate means the coupon fits a loan of any term.
        holder.day.setText(TextUtils.isEmpty(bean.getLoanDate()) ? "Untuk semua tenor pinjaman"
                : "Tenor pinjaman minimal " + bean.getLoanDate() + " hari");
        holder.time.setText("Berlaku " + DateUtils.showDateUpload(bean.getStartTime()) + " - " + DateUtils.showDateUpload(bean.getEndTime()));

        String status = null;
        if (type == 1) {
            status = "Kedaluwarsa";
        } else if (type == 2) {
            status = "Sudah digunakan";
        } else if (type == 4) {
            status = "Tidak dapat digunakan";
        } else if (type == 3 && bean.getId() == selectedId) {
            status = "Dipilih";
        }
        holder.status.setVisibility(status == null ? View.GONE : View.VISIBLE);
        holder.status.setText(status);
        convertView.setAlpha(type == 1 || type == 2 || type == 4 ? 0.5f : 1f);
        return convertView;
    }
}
