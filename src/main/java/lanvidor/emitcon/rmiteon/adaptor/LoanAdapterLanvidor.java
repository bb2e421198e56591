/*
 * Binds loan orders to reusable list rows. setmList replaces the backing list and addmDatas
 * appends further items to it, each followed by notifyDataSetChanged so the list redraws. getView
 * recycles row views through a Holder kept in the view's tag. The status code picks both the
 * label, from the shared filter-name table offset by one, and the badge drawable through badge.
 */
package lanvidor.emitcon.rmiteon.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.utils.mvp.bean.KoinBorrowListEntity;

import com.example.mylibrary.utils.DateUtils;
import com.example.mylibrary.utils.StringUtils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;

import java.util.ArrayList;
import java.util.List;

/**
 * Order rows of the loan records and the bills: amount, term, application time and the order's
 * state with its badge.
 */
public class LoanAdapterLanvidor extends BaseAdapter {

    private Context mContext;
    private List<KoinBorrowListEntity.ResponseBean.ListBean> mList;

    public LoanAdapterLanvidor(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    public List<KoinBorrowListEntity.ResponseBean.ListBean> getmList() {
        return mList;
    }

    /**
     * Keeps the caller's list itself (a null one as empty), so addmDatas appends into it.
     */
    public void setmList(List<KoinBorrowListEntity.ResponseBean.ListBean> mList) {
        this.mList = mList == null ? new ArrayList<>() : mList;
        notifyDataSetChanged();
    }

    public void addmDatas(List<KoinBorrowListEntity.ResponseBean.ListBean> datas) {
        // Appends into whatever list is held, which after setmList is the caller's own list; datas
        // must not be null, since addAll would throw.
        this.mList.addAll(datas);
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
        TextView money, days, time, status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only a new row inflates its layout and looks up its views; a recycled row reuses the
        // Holder from its tag, so every field is set again below to replace the previous order's
        // values.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_loan_record, parent, false);
            holder.money = convertView.findViewById(R.id.item_loan_money);
            holder.days = convertView.findViewById(R.id.item_loan_days);
            holder.time = convertView.findViewById(R.id.item_loan_time);
            holder.status = convertView.findViewById(R.id.item_loan_status);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        KoinBorrowListEntity.ResponseBean.ListBean bean = mList.get(position);
        holder.money.setText("Rp " + StringUtils.replaceMoney(bean.getLoanAmount()));
        holder.days.setText(bean.getLoanDate() + " Hari");
        holder.time.setText(DateUtils.showDateString(bean.getApplyMoneyDate()));
        int status = bean.getStatus();
        // The filter's names list "all" first and then the statuses 0 to 7.
        holder.status.setText(status >= 0 && status + 1 < FixedUtilsLanvidor.filterName.length ? FixedUtilsLanvidor.filterName[status + 1] : "");
        // The badge is chosen independently of the label, so an unknown code gets an empty label
        // with the default badge.
        holder.status.setBackgroundResource(badge(status));
        return convertView;
    }

    /**
     * The badge of a state, the same as the order's detail screen shows.
     */
    private static int badge(int status) {
        // Codes 5 and 6, and any code not listed here, fall through to the default badge.
        switch (status) {
            case 0:
                return R.drawable.lanvidor_loan_daishenhe;
            case 1:
                return R.drawable.lanvidor_loan_daifangkuang;
            case 2:
                return R.drawable.lanvidor_loan_daihuankuang;
            case 3:
                return R.drawable.lanvidor_loan_huankuangzhong;
            case 4:
                return R.drawable.lanvidor_loan_yiyuqi;
            case 7:
                return R.drawable.lanvidor_loan_yihuankuang;
            default:
                return R.drawable.lanvidor_loan_fangkuangshibai;
        }
    }
}
