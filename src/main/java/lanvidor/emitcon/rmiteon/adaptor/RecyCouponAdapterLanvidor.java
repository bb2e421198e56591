/*
 * Binds coupon entries to a RecyclerView, each row showing a formatted reduction amount and a loan
 * date, and forwards row taps to an optional listener. The list passed to the constructor is kept
 * by reference and setmList clears and refills that same object, so the caller holding it sees the
 * change. Each position reports its own view type, so RecyclerView only recycles a holder for the
 * same position.
 */
package lanvidor.emitcon.rmiteon.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.mvp.bean.KoinCouponEntity;

import com.example.mylibrary.utils.StringUtils;

import lanvidor.emitcon.rmiteon.R;

import java.util.List;

public class RecyCouponAdapterLanvidor extends RecyclerView.Adapter<RecyCouponAdapterLanvidor.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<KoinCouponEntity.ResponseBean.ListBean> mList;

    /**
     * mList must be non-null and mutable, since getItemCount reads its size and setmList clears
     * and adds into it.
     */
    public RecyCouponAdapterLanvidor(Context mContext, List<KoinCouponEntity.ResponseBean.ListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<KoinCouponEntity.ResponseBean.ListBean> getmList() {
        return mList;
    }

    /**
     * If the argument is the same object as mList, clearing first empties both and nothing is
     * added back.
     */
    public void setmList(List<KoinCouponEntity.ResponseBean.ListBean> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyCouponAdapterLanvidor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent with attachToRoot false, so the row gets layout params from
        // the RecyclerView but is attached by RecyclerView itself.
        View view = mInflater.inflate(R.layout.item_dialog_coupon, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.day = view.findViewById(R.id.item_day);
        viewHolder.money = view.findViewById(R.id.item_money);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyCouponAdapterLanvidor.ViewHolder holder, final int position) {
        if (mList.size() > 0) {
            KoinCouponEntity.ResponseBean.ListBean listBean = mList.get(position);
            holder.money.setText(StringUtils.replaceMoney(listBean.getReduce()));
            holder.day.setText(listBean.getLoanDate());
            // A click handler is attached only if a listener is already set when the row binds;
            // setting one later affects only rows bound afterwards.
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(holder.itemView, position);
                    }
                });
            }
        }


    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView day, money;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so onCreateViewHolder runs
        // for each new position instead of reusing holders from other rows.
        return position;
    }

}
