package lanvidor.emitcon.rmiteon.window;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.utils.SharedPreferencesUtils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.adaptor.PhoneAdapteLanvidor;
import lanvidor.emitcon.rmiteon.entity.ContactInfoEntityLanvidor;
import lanvidor.emitcon.rmiteon.utils.ContactInfoProviderLanvidor;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.window.initial.BaseActivity;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists device contacts sorted by first letter. Tapping one returns it, along with the whole list,
 * to the caller with RESULT_OK.
 */
public class PhoneListActivityLanvidor extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String PAGENAME = "kontak";

    private PhoneAdapteLanvidor adapter;

    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.get_phonenum_listview)
    ListView getPhonenumListview;

    private static final String TAG = PhoneListActivityLanvidor.class.getSimpleName();

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_phonelist;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        getPhonenumListview = findViewById(R.id.get_phonenum_listview);
        adapter = new PhoneAdapteLanvidor(this);
        getPhonenumListview.setAdapter(adapter);
        getPhonenumListview.setOnItemClickListener(this);
        commonTitle.setText(PAGENAME);
        commonBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Must be set before the task starts, because onPostExecute sorts with it.
        pinyinComparator = new PinyinComparator();
        // onPostExecute dismisses this dialog whatever the result.
        ProgressDialog.getInstance().show(PhoneListActivityLanvidor.this);
        new MyAsynTask().execute();
    }

    private PinyinComparator pinyinComparator;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        ContactInfoEntityLanvidor phone = adapter.getItem(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("contact_phonenum", phone);
        // The cast requires adapter.getList() to return a List that is also Serializable, such as
        // ArrayList.
        bundle.putSerializable("contact_phonenum_list", (Serializable) adapter.getList());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reads contacts off the UI thread. onPostExecute applies the result back on the UI thread.
     */
    private class MyAsynTask extends AsyncTask<String, String, List<ContactInfoEntityLanvidor>> {

        @Override
        protected List<ContactInfoEntityLanvidor> doInBackground(String... strings) {
            /*获取联系人信息*/
            return ContactInfoProviderLanvidor.getAllContacts(PhoneListActivityLanvidor.this);
        }

        @Override
        protected void onPostExecute(List<ContactInfoEntityLanvidor> contactInfoEntity) {
            super.onPostExecute(contactInfoEntity);
            ProgressDialog.getInstance().dismiss();
            // An empty list leaves the screen open with nothing shown. A null result is handled as
            // no contact access: permissions are requested and the screen closes.
            if (contactInfoEntity != null && contactInfoEntity.size() > 0) {
                Collections.sort(contactInfoEntity, pinyinComparator);   //按名字排序
                adapter.setList(contactInfoEntity);
            } else if (contactInfoEntity == null) {
                getPermissions();
                finish();
            }
        }
    }

    protected void onUserLeaveHint ()
    {
        // onUserLeaveHint fires when the user sends this screen to the background by choice, such
        // as with Home. It does not fire when the screen finishes on its own.
        SharedPreferencesUtils.saveInt(this,"loanContactOut",1);
        super.onUserLeaveHint();
    }

    /**
     * "@" sorts before every letter and "#" after; other first letters compare as plain strings.
     * Example: "#", "B", "@", "A" sorts to "@", "A", "B", "#". getFirstLetter must not return
     * null.
     */
    public class PinyinComparator implements Comparator<ContactInfoEntityLanvidor> {

        public int compare(ContactInfoEntityLanvidor o1, ContactInfoEntityLanvidor o2) {
            if (o1.getFirstLetter().equals(o2.getFirstLetter())) {
                return 0;
            } else if (o1.getFirstLetter().equals("@") || o2.getFirstLetter().equals("#")) {
                return -1;
            } else if (o1.getFirstLetter().equals("#") || o2.getFirstLetter().equals("@")) {
                return 1;
            } else {
                return o1.getFirstLetter().compareTo(o2.getFirstLetter());
            }
        }

    }


}
