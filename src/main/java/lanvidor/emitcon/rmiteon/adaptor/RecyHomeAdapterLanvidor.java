/*
 * Shows loan product cards in a RecyclerView with one card marked selected, and derives a service
 * fee and an interest figure for each card from its amounts. setmList installs the caller's list
 * and selects its first item; setSelectTag moves the selection to another index, and both redraw
 * every card. Taps on a card and on its two tip icons go to one listener with a type code of 0, 1
 * or 2 beside the position.
 */
package lanvidor.emitcon.rmiteon.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.mvp.bean.KoinUserInfoEntity;

import com.example.mylibrary.utils.StringUtils;

import lanvidor.emitcon.rmiteon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for loan product cards; the selected product is drawn with the lanvidor_xz background, all
 * others with lanvidor_wxz.
 */
public class RecyHomeAdapterLanvidor extends RecyclerView.Adapter<RecyHomeAdapterLanvidor.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<KoinUserInfoEntity.ResponseBean.ContBean.LoanProductListBean> mList;

    public RecyHomeAdapterLanvidor(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    public List<KoinUserInfoEntity.ResponseBean.ContBean.LoanProductListBean> getmList() {
        return mList;
    }

    /**
     * Sets the flag on every item so only the one at position is true; a position outside the list
     * leaves all items unselected.
     */
    public void setSelectTag(int position) {

        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                mList.get(i).setSelect(true);
            } else {
                mList.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the caller's list by reference and writes the select flags into its items, so the
     * caller sees the first item marked; an empty list selects nothing.
     */
    public void setmList(List<KoinUserInfoEntity.ResponseBean.ContBean.LoanProductListBean> mList) {
        this.mList = mList;

        for (int i = 0; i < mList.size(); i++) {
            if (i == 0) {
                this.mList.get(i).setSelect(true);
            } else {
                this.mList.get(i).setSelect(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyHomeAdapterLanvidor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_me_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.product_jklayout = view.findViewById(R.id.product_jklayout);
        viewHolder.productJkmoney = view.findViewById(R.id.product_jkmoney);
        viewHolder.productJkqx = view.findViewById(R.id.product_jkqx);
        viewHolder.productShoukuan = view.findViewById(R.id.product_shoukuan);
        viewHolder.productHuankuan = view.findViewById(R.id.product_huankuan);
        viewHolder.productShoukuanCost = view.findViewById(R.id.product_shoukuan_cost);
        viewHolder.productHuankuanCost = view.findViewById(R.id.product_huankuan_cost);
        viewHolder.productShoukuanTips = view.findViewById(R.id.product_shoukuan_tips);
        viewHolder.productHuankuanTips = view.findViewById(R.id.product_huankuan_tips);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (mList.size() > 0) {
            // RecyclerView binds only positions below getItemCount, so the modulo yields position
            // itself.
            KoinUserInfoEntity.ResponseBean.ContBean.LoanProductListBean loanProductListBean = mList.get(position % mList.size());

            // Receive and repay amounts are objects converted with longValue, while the loan
            // amount arrives as text and goes through Long.parseLong, which throws on a
            // non-numeric value.
            holder.productShoukuan.setText(StringUtils.replaceMoney(loanProductListBean.getReceiveAmount().longValue()));
            holder.productHuankuan.setText(StringUtils.replaceMoney(loanProductListBean.getRepayAmount().longValue()));
            holder.productJkmoney.setText(StringUtils.replaceMoney(Long.parseLong(loanProductListBean.getLoanAmount())) + " RP");
            holder.productJkqx.setText(loanProductListBean.getLoanDate() + " Hari");

            // Service fee is loan amount minus amount received, interest is repay amount minus
            // loan amount; for example a loan of 1000000 with 900000 received and 1200000 to repay
            // gives a fee of 100000 and interest of 200000.
            holder.productShoukuanCost.setText("Rp " + StringUtils.replaceMoney(Long.parseLong(loanProductListBean.getLoanAmount()) - loanProductListBean.getReceiveAmount().longValue()) + " Biaya Layanan");
            holder.productHuankuanCost.setText("Rp " + StringUtils.replaceMoney(loanProductListBean.getRepayAmount().longValue() - Long.parseLong(loanProductListBean.getLoanAmount())) + " Bunga");

            // Every bind sets one of the two backgrounds, so a recycled card never keeps the look
            // of the product it showed before.
            if (loanProductListBean.isSelect()) {
                holder.product_jklayout.setBackgroundResource(R.drawable.lanvidor_xz);
            } else {
                holder.product_jklayout.setBackgroundResource(R.drawable.lanvidor_wxz);
            }
            // Handlers are attached only when a listener is already set at bind time; each lambda
            // captures this bind's position, which notifyDataSetChanged refreshes by rebinding.
            if (mOnItemClickLitener != null) {
                holder.product_jklayout.setOnClickListener(view -> mOnItemClickLitener.onItemClick(position, 0));
                holder.productShoukuanTips.setOnClickListener(view -> mOnItemClickLitener.onItemClick(position, 1));
                holder.productHuankuanTips.setOnClickListener(view -> mOnItemClickLitener.onItemClick(position, 2));
            }
        }


    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout product_jklayout;
        TextView productJkmoney, productJkqx, productShoukuan, productHuankuan, productShoukuanCost, productHuankuanCost; // 借款金额，借款期限，实际收款，应还金额，服务费，利息
        ImageView productShoukuanTips, productHuankuanTips; // 实际收款提示，应还金额提示

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Null until setOnItemClickLitener is called; cards bound before then get no click handlers.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position, int type);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between different
        // positions.
        return position;
    }

}
