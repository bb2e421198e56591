/*
 * Shows contacts as rows of name and phone number, with a letter header above the first contact of
 * each initial. The header choice uses the SectionIndexer pair: getSectionForPosition maps a row
 * to its initial's character code and getPositionForSection finds the first row with that code. A
 * row shows the header only when it is that first row, so a letter that reappears after a
 * different one gets no second header and contacts should arrive grouped by initial.
 */
package lanvidor.emitcon.rmiteon.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.entity.ContactInfoEntityLanvidor;

import java.util.ArrayList;
import java.util.List;

public class PhoneAdapteLanvidor extends BaseAdapter implements SectionIndexer {

    private Context mContext;
    private List<ContactInfoEntityLanvidor> list;

    public PhoneAdapteLanvidor(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference; getList returns that same object.
     */
    public void setList(List<ContactInfoEntityLanvidor> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<ContactInfoEntityLanvidor> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ContactInfoEntityLanvidor getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Helper helper = null;

        if (convertView == null) {
            helper = new Helper();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_get_phonenum, null);
            helper.textSpell = convertView.findViewById(R.id.get_phonenum_spell);
            helper.textName = convertView.findViewById(R.id.get_phonenum_username);
            helper.textPhonenum = convertView.findViewById(R.id.get_phonenum_num);
            convertView.setTag(helper);
        } else {
            helper = (Helper) convertView.getTag();
        }

        // Example: initials A, a, B give sections 65, 65, 66; rows 0 and 2 are their own first
        // match and show A and B, while row 1 finds row 0 and hides its header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            helper.textSpell.setVisibility(View.VISIBLE);
            helper.textSpell.setText(list.get(position).getFirstLetter());
        } else {
            helper.textSpell.setVisibility(View.GONE);
        }


        helper.textPhonenum.setText(list.get(position).getPhone());
        helper.textName.setText(list.get(position).getName());

        return convertView;
    }

    /**
     * The section number is the character code of the upper-cased first letter, e.g. 'b' gives 66,
     * as getPositionForSection compares. Every item needs a non-empty first letter, or charAt(0)
     * throws.
     */
    @Override
    public int getSectionForPosition(int position) {
        return list.get(position).getFirstLetter().toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan from the top, so each getView can cost one pass over the list; returns -1
        // when no initial matches.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getFirstLetter().toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    private class Helper {
        TextView textSpell, textName, textPhonenum;
    }
}
