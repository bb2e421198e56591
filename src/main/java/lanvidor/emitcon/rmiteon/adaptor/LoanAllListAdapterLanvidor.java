/*
 * Shows partner loan products in a list, binding each bean's logo, name, amount, term and pass
 * rate into a recycled row. The adapter holds the caller's list by reference, and setBeanList
 * swaps in another list and notifies the view. getView loads the logo asynchronously with Glide,
 * while the texts are set directly.
 */
package lanvidor.emitcon.rmiteon.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.mvp.bean.KoinLoanListEntity;

import com.bumptech.glide.Glide;

import lanvidor.emitcon.rmiteon.R;

import java.util.List;

/**
 * Rows of the partner loan products: logo, name, amount, term and pass rate.
 */
public class LoanAllListAdapterLanvidor extends BaseAdapter {

    private Context mContext;
    /**
     * The wildcard type accepts lists of any subtype of the product bean; the adapter only reads
     * from the list.
     */
    private List<? extends KoinLoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean> beanList;

    /**
     * Keeps the caller's list itself, which the caller refills before setBeanList.
     */
    public LoanAllListAdapterLanvidor(List<? extends KoinLoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean> beanList, Context context) {
        // The list is not copied, and getCount calls size on it, so a null list must not be passed
        // here or to setBeanList.
        this.beanList = beanList;
        this.mContext = context;
    }

    public void setBeanList(List<? extends KoinLoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class Holder {
        ImageView logo;
        TextView name, money, term, rate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_loan_all_list, parent, false);
            holder.logo = convertView.findViewById(R.id.item_market_logo);
            holder.name = convertView.findViewById(R.id.item_market_name);
            holder.money = convertView.findViewById(R.id.item_market_money);
            holder.term = convertView.findViewById(R.id.item_market_term);
            holder.rate = convertView.findViewById(R.id.item_market_rate);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        KoinLoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean bean = beanList.get(position);
        // Glide ties the load to mContext and, on a recycled row, replaces the earlier request for
        // that ImageView, so a late image from the previous bean does not land in this row.
        Glide.with(mContext).load(bean.getLogo()).into(holder.logo);
        holder.name.setText(bean.getName());
        // Money, term and rate are shown exactly as the bean holds them, with no formatting here.
        holder.money.setText(bean.getMoney());
        holder.term.setText(bean.getLoanTerm());
        holder.rate.setText(bean.getLoanPassRate());
        return convertView;
    }
}
