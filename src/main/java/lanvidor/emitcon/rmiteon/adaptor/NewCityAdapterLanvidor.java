/*
 * Lists city names in a list widget and reports a tapped city, with its position, name and id, to
 * the callback given to setCityCallback. setList copies the given items into the adapter's own
 * list, so later changes to the caller's list are not seen until setList runs again. Rows are
 * recycled through a CityHelpter stored in the view tag.
 */
package lanvidor.emitcon.rmiteon.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.utils.mvp.bean.CityListBean;

import com.example.mylibrary.appadapter.CityAdapter;

import lanvidor.emitcon.rmiteon.R;

import java.util.ArrayList;
import java.util.List;

public class NewCityAdapterLanvidor extends BaseAdapter {

    private Context mContext;
    private List<CityListBean.ResponseBean.ListBean> list;
    private CityAdapter.CityCallback cityCallback;

    public NewCityAdapterLanvidor(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    /**
     * Clears first, so repeated calls replace rather than accumulate; the argument must not be
     * null, or addAll throws.
     */
    public void setList(List<CityListBean.ResponseBean.ListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityHelpter helpter = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_list, null);
            helpter = new CityHelpter();
            helpter.textView = convertView.findViewById(R.id.city_list_text);
            convertView.setTag(helpter);
        } else {
            helpter = (CityHelpter) convertView.getTag();
        }

        // A fresh listener is set on every bind, so a recycled row reports its current position
        // rather than the one it was first built for; the callback must be set before the first
        // tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityCallback.callBack(position, list.get(position).getName(), list.get(position).getId());

            }
        });

        helpter.textView.setText(list.get(position).getName());

        return convertView;
    }


    public void setCityCallback(CityAdapter.CityCallback cityCallback) {
        this.cityCallback = cityCallback;
    }

    public interface CityCallback {
        void callBack(int position, String cityName, int cityNum);
    }

    class CityHelpter {
        TextView textView;
    }
}
