/*
 * Lets the user pick an address four levels deep (province, city, district, subdistrict), one list
 * at a time, and hands the four names back to the caller as an activity result. initData requests
 * the top level. Each pick in callBack advances state, records the name, updates the header tabs
 * and requests the children of the picked entry. onGetCityList stores each reply in the list for
 * the current state and shows it. The header tabs let the user go back to a level whose list is
 * already loaded, and onError reuses that path to step back when a request fails.
 */
package lanvidor.emitcon.rmiteon.window;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.utils.mvp.bean.CityListBean;
import app.utils.mvp.contract.CityListContract;
import app.utils.mvp.presenter.CityListPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.appadapter.CityAdapter;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.adaptor.NewCityAdapterLanvidor;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.MsgCode;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityListActivityLanvidor extends BaseMvpActivity<CityListPresenter> implements CityListContract.View, CityAdapter.CityCallback {
    @BindView(R.id.common_back_img)
    ImageView commonBackImg;
    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_title_lin)
    LinearLayout commonTitleLin;
    // 1 province, 2 city, 3 district, 4 subdistrict
    private int state = 1;
    /**
     * Names picked so far. Each stays empty until its level is chosen, and each is copied into the
     * result intent on the fourth pick.
     */
    protected String provincialName = "";
    protected String cityName = "";
    protected String areaName = "";
    /**
     * Last list received for each level. onViewClicked reuses these to show a level again without
     * a new request. Each is null until its first reply and is replaced by every later reply for
     * that level.
     */
    private List<CityListBean.ResponseBean.ListBean> listP;
    private List<CityListBean.ResponseBean.ListBean> listD;
    private List<CityListBean.ResponseBean.ListBean> listA;
    private List<CityListBean.ResponseBean.ListBean> listS;
    private NewCityAdapterLanvidor adapter;
    @BindView(R.id.city_list_p)
    TextView cityListP;
    @BindView(R.id.city_list_d)
    TextView cityListD;
    @BindView(R.id.city_list_a)
    TextView cityListA;
    @BindView(R.id.city_list_s)
    TextView cityListS;
    @BindView(R.id.city_list_img_one)
    ImageView cityListImgOne;
    @BindView(R.id.city_list_img_two)
    ImageView cityListImgTwo;
    @BindView(R.id.city_list_img_three)
    ImageView cityListImgThree;
    @BindView(R.id.city_list_img_four)
    ImageView cityListImgFour;
    @BindView(R.id.city_listview)
    ListView cityListview;

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_city;
    }

    @Override
    public void initView() {
        // Must run before any bound field is used, because every @BindView field is null until
        // then.
        ButterKnife.bind(this);
        commonTitle.setText("Alamat");
        commonBackImg.setBackgroundResource(R.drawable.lanvidor_back_black);
        commonTitle.setTextColor(getResources().getColor(R.color.black));
        adapter = new NewCityAdapterLanvidor(this);
        cityListview.setAdapter(adapter);
        // Without this callback, a row tap would not reach callBack, and the selection would never
        // advance.
        adapter.setCityCallback(this);
        // The back image gets its own listener, while the surrounding common_back_layout is routed
        // to onViewClicked instead.
        commonBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityListActivityLanvidor.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        // mPresenter is created here, so loadCityList can only work after this line has run.
        mPresenter = new CityListPresenter();
        mPresenter.attachView(this);
        // State is still 1, so the top-level reply is stored as listP.
        loadCityList("", "");
    }

    /**
     * Tapping a tab goes back to that level. It resets state, shows the stored list, and hides the
     * deeper tabs and markers. Deeper lists and names are kept until the next pick overwrites
     * them.
     */
    @OnClick({R.id.common_back_layout, R.id.city_list_p, R.id.city_list_d, R.id.city_list_a, R.id.city_list_s})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.city_list_p:
                // A level can be reopened only once its list has arrived and is not empty;
                // otherwise the tap does nothing.
                if (listP != null && listP.size() > 0) {
                    state = 1;
                    adapter.setList(listP);
                    cityListP.setTextColor(getResources().getColor(R.color.city_text_select));
                    cityListD.setTextColor(getResources().getColor(R.color.city_text_nomarl));
                    cityListA.setTextColor(getResources().getColor(R.color.city_text_nomarl));
                    cityListS.setTextColor(getResources().getColor(R.color.city_text_nomarl));
                    // Only the tabs below the chosen level are hidden. The chosen tab and the ones
                    // above it stay visible with the names already picked.
                    cityListD.setVisibility(View.GONE);
                    cityListA.setVisibility(View.GONE);
                    cityListS.setVisibility(View.GONE);
                    cityListImgOne.setVisibility(View.VISIBLE);
                    cityListImgTwo.setVisibility(View.GONE);
                    cityListImgThree.setVisibility(View.GONE);
                    cityListImgFour.setVisibility(View.GONE);
                }
                break;
            case R.id.city_list_d:
                if (listD != null && listD.size() > 0) {
                    state = 2;
                    adapter.setList(listD);
                    cityListP.setTextColor(getResources().getColor(R.color.city_text_nomarl));
                    cityListD.setTextColor(getResources().getColor(R.color.city_text_select));
                    cityListA.setTextColor(getResources().getColor(R.color.city_text_nomarl));
                    cityListS.setTextColor(getResources().getColor(R.color.city_text_nomarl));
                    cityListA.setVisibility(View.GONE);
                    cityListS.setVisibility(View.GONE);
                    cityListImgOne.setVisibility(View.GONE);
                    cityListImgTwo.setVisibility(View.VISIBLE);
                    cityListImgThree.setVisibility(View.GONE);
                    cityListImgFour.setVisibility(View.GONE);
                }
                break;
            case R.id.city_list_a:
                if (listA != null && listA.size() > 0) {
                    state = 3;
                    adapter.setList(listA);
                    cityListP.setTextColor(getResources().getColor(R.color.city_text_nomarl));
                    cityListD.setTextColor(getResources().getColor(R.color.city_text_nomarl));
                    cityListA.setTextColor(getResources().getColor(R.color.city_text_select));
                    cityListS.setTextColor(getResources().getColor(R.color.city_text_nomarl));
                    cityListS.setVisibility(View.GONE);
                    cityListImgOne.setVisibility(View.GONE);
                    cityListImgTwo.setVisibility(View.GONE);
                    cityListImgThree.setVisibility(View.VISIBLE);
                    cityListImgFour.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both keys are always sent, empty at the top level, and FixedUtilsLanvidor.addCommonParams adds
     * the shared request fields.
     */
    protected void loadCityList(String type, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        mPresenter.getCityList(FixedUtilsLanvidor.addCommonParams(params), this);
    }


    /**
     * state advances before the request goes out. onGetCityList files each reply under the current
     * state, so sending first would store, for example, the cities under listP. A reply that fails
     * steps it back (onError). The type argument is not read. id is sent as the parent of the next
     * level.
     */
    @Override
    public void callBack(int type, String name, int id) {
        // Example: at state 1, picking a province with id 12 sets state 2 and sends type
        // "province" with id "12". The reply is then stored as listD.
        if (state == 1) {
            state = 2;
            provincialName = name;
            cityListImgOne.setVisibility(View.GONE);
            cityListImgTwo.setVisibility(View.VISIBLE);
            cityListP.setText(name);
            cityListP.setTextColor(getResources().getColor(R.color.city_text_nomarl));
            cityListD.setText(R.string.city_d);
            cityListD.setVisibility(View.VISIBLE);
            cityListD.setTextColor(getResources().getColor(R.color.city_text_select));
            loadCityList("province", id + "");
        } else if (state == 2) {
            state = 3;
            cityName = name;
            cityListImgTwo.setVisibility(View.GONE);
            cityListImgThree.setVisibility(View.VISIBLE);
            cityListD.setText(name);
            cityListD.setTextColor(getResources().getColor(R.color.city_text_nomarl));
            cityListA.setText(R.string.city_a);
            cityListA.setVisibility(View.VISIBLE);
            cityListA.setTextColor(getResources().getColor(R.color.city_text_select));
            loadCityList("city", id + "");
        } else if (state == 3) {
            state = 4;
            areaName = name;
            cityListImgThree.setVisibility(View.GONE);
            cityListImgFour.setVisibility(View.VISIBLE);
            cityListA.setText(name);
            cityListA.setTextColor(getResources().getColor(R.color.city_text_nomarl));
            cityListS.setText(R.string.city_s);
            cityListS.setVisibility(View.VISIBLE);
            cityListS.setTextColor(getResources().getColor(R.color.city_text_select));
            loadCityList("district", id + "");
        } else if (state == 4) {
            Intent intent = new Intent();
            intent.putExtra("provincialName", provincialName);
            intent.putExtra("cityName", cityName);
            intent.putExtra("areaName", areaName);
            intent.putExtra("subdistrictName", name);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onGetCityList(CityListBean bean) {
        try {
            // A code of 1 marks success. Any other code, or a null bean, goes to the failure
            // branch.
            if (bean != null && bean.getCode() == 1) {
                // State was already advanced by callBack, so the reply lands in the list of the
                // level just requested.
                if (state == 1) {
                    listP = bean.getResponse().getList();
                    adapter.setList(listP);
                } else if (state == 2) {
                    listD = bean.getResponse().getList();
                    adapter.setList(listD);
                } else if (state == 3) {
                    listA = bean.getResponse().getList();
                    adapter.setList(listA);
                } else if (state == 4) {
                    listS = bean.getResponse().getList();
                    adapter.setList(listS);
                }
            } else {
                // State is stepped back before the tip is shown, so the visible list and state
                // match again.
                onError(null, "getCityList");
                MsgCode.showTips(context, bean.getCode(), bean.getMsg());
            }
        } catch (Exception e) {
            // Any exception while reading the reply is printed and not rethrown, and state stays
            // as callBack left it.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e, String msg) {
        // The next level did not load: go back to the level whose list is still shown, so the next
        // pick repeats that level.
        if (state > 1) {
            // State 2 reopens the province tab, state 3 the city tab and state 4 the district tab.
            // For example, if the district request fails at state 4, onViewClicked(cityListA) sets
            // state 3 and shows listA again.
            onViewClicked(state == 2 ? cityListP : state == 3 ? cityListD : cityListA);
        }
    }

    @Override
    public void showLoading() {
        // The dialog comes from a shared singleton, so showing and hiding it affects the one
        // instance used across screens.
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }
}
