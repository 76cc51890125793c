/*
 * Lets the user pick a city and district from three panes: a four-column district grid, a province
 * list and a three-column city grid. init shows the stored location from HuiApplication, asks the
 * presenter for provinces and queries the districts of the stored city. When the provinces arrive
 * in showData, the first is selected, which requests its cities. A tapped city reloads the
 * district grid through queryDistricts. A tapped district comes back through callback, which
 * confirms it with queryCityChoose, stores it in HuiApplication and finishes with RESULT_OK.
 */
package com.talvolix.lifes.ui.ip;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.origin.VCityBean;
import com.talvolix.lifes.override.api.beans.resp.CityChooseRespBean;
import com.talvolix.lifes.override.api.beans.resp.CityCurrentRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.CityChooseDataBean;
import com.talvolix.lifes.override.api.beans.wrapper.CityCurrentDataBean;
import com.talvolix.lifes.override.base.callbacks.AnyCallback;
import com.talvolix.lifes.override.base.callbacks.OnItemListener;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.origin.CityBean;
import com.talvolix.lifes.override.ui.adapter.CityLocationAdapter;
import com.talvolix.lifes.override.ui.adapter.CityOneAdapter;
import com.talvolix.lifes.override.ui.adapter.CityThreeAdapter;
import com.talvolix.lifes.override.widget.MultipleTitleBar;
import com.talvolix.lifes.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 城市选择：当前城市的区县（queryCityCurrent），左侧省份、右侧其城市（CityListV2B.php）；
 * 点一个城市列出它的区县，点一个区县（queryCityChoose）即选定，返回 {@link #KEY_CITY} 和
 * {@link #KEY_DISTRICT}，并记入 HuiApplication。
 */
public class ChangeCityActivity extends BaseActivity implements ChangeCityContract.ChangeCityView, AnyCallback {

    public static final String KEY_CITY = "cityName";
    public static final String KEY_DISTRICT = "countryName";

    /**
     * 省份列表
     */
    public static final int TYPE_PROVINCE = 1;
    /**
     * 某省的城市列表
     */
    public static final int TYPE_CITY = 2;

    private TextView mLocationTv;
    private TextView mLocationTitleTv;

    /**
     * The three lists are cleared and refilled in place, never reassigned, so the object handed to
     * each adapter in init stays the one being updated before notifyDataSetChanged.
     */
    private final List<VCityBean> mDistricts = new ArrayList<>();
    private final List<CityBean> mProvinces = new ArrayList<>();
    private final List<CityBean> mCities = new ArrayList<>();
    private CityLocationAdapter mDistrictAdapter;
    private CityOneAdapter mProvinceAdapter;
    private CityThreeAdapter mCityAdapter;

    private ChangeCityPresenter mPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_city;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        MultipleTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftImage(R.mipmap.login_back).setTitle("选择城市");

        mLocationTv = findViewById(R.id.tv_location);
        mLocationTitleTv = findViewById(R.id.tv_location_title);
        HuiApplication application = HuiApplication.getInstance();
        // With no stored city the label reads as not located; otherwise it shows city and district
        // separated by a space.
        mLocationTv.setText(StringHandler.isEmpty(application.getCity())
                ? "当前城市：未定位"
                : StringHandler.format("当前城市：%s %s", application.getCity(), application.getDistrict()));

        RecyclerView districtRv = findViewById(R.id.rv_location);
        districtRv.setLayoutManager(new GridLayoutManager(this, 4));
        mDistrictAdapter = new CityLocationAdapter(this, mDistricts);
        districtRv.setAdapter(mDistrictAdapter);

        RecyclerView provinceRv = findViewById(R.id.rv_city_one);
        provinceRv.setLayoutManager(new LinearLayoutManager(this));
        mProvinceAdapter = new CityOneAdapter(this, mProvinces);
        mProvinceAdapter.setOnItemListener(new OnItemListener.SimpleOnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectProvince(position);
            }
        });
        provinceRv.setAdapter(mProvinceAdapter);

        RecyclerView cityRv = findViewById(R.id.rv_city_three);
        cityRv.setLayoutManager(new GridLayoutManager(this, 3));
        mCityAdapter = new CityThreeAdapter(this, mCities);
        mCityAdapter.setOnItemListener(new OnItemListener.SimpleOnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores clicks outside the current list, for example a position reported after
                // the list was refilled shorter.
                if (position >= 0 && position < mCities.size()) {
                    CityBean city = mCities.get(position);
                    // Asks by the city's name with an empty district and the city's pid as upCode,
                    // so the grid lists that city's districts.
                    queryDistricts(city.name, "", city.pid);
                }
            }
        });
        cityRv.setAdapter(mCityAdapter);

        mPresenter = new ChangeCityPresenter(this);
        // The province request and the district query below both start at once; their answers can
        // arrive in either order because each fills a separate pane.
        mPresenter.getCityData(TYPE_PROVINCE, application.getCity(), application.getDistrict());
        // The first query uses the stored city and district and no upCode, so the grid starts with
        // the current location's districts.
        queryDistricts(application.getCity(), application.getDistrict(), "");
    }

    /**
     * Marks the province and asks for its cities.
     */
    private void selectProvince(int position) {
        // Also makes selectProvince(0) on an empty province list a no-op, so no city request is
        // sent.
        if (position < 0 || position >= mProvinces.size()) {
            return;
        }
        // Leaves exactly one province flagged. For example, with three provinces and position 1
        // the flags become false, true, false.
        for (int i = 0; i < mProvinces.size(); i++) {
            mProvinces.get(i).selected = i == position;
        }
        mProvinceAdapter.notifyDataSetChanged();
        // The province's name goes in the cityName slot; the stored district is sent along
        // unchanged.
        mPresenter.getCityData(TYPE_CITY, mProvinces.get(position).name, HuiApplication.getInstance().getDistrict());
    }

    /**
     * 列出城市的区县
     */
    private void queryDistricts(String cityName, String countryName, String upCode) {
        // The dialog is closed in onCompleted or onError, whichever ends the stream.
        showDialog();
        ApiService.queryCityCurrent(new Observer<CityCurrentRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                showToast(StringUtils.getNetString());
            }

            @Override
            public void onNext(CityCurrentRespBean bean) {
                // The grid is touched only when the status handler returns false and data is
                // present; otherwise the previous districts stay.
                if (!StatusHandler.statusCodeHandler(ChangeCityActivity.this, bean) && bean.data != null) {
                    CityCurrentDataBean data = bean.data;
                    // Uses vcTitle when set, otherwise title.
                    mLocationTitleTv.setText(StringHandler.isEmpty(data.vcTitle)
                            ? StringHandler.defVal(data.title) : data.vcTitle);
                    // Cleared even when cityBeans is null, so an answer without districts leaves
                    // the grid empty.
                    mDistricts.clear();
                    if (data.cityBeans != null) {
                        mDistricts.addAll(data.cityBeans);
                    }
                    mDistrictAdapter.notifyDataSetChanged();
                }
            }
        }, StringHandler.defVal(cityName), StringHandler.defVal(countryName), StringHandler.defVal(upCode));
    }

    /**
     * A district was tapped (CityLocationAdapter: the view, the district's code): choose it.
     */
    @Override
    public void callback(Object... args) {
        // CityLocationAdapter passes the view and then the district code; anything else is ignored
        // without a request.
        if (args == null || args.length < 2 || !(args[1] instanceof String)) {
            return;
        }
        showDialog();
        ApiService.queryCityChoose(new Observer<CityChooseRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                showToast(StringUtils.getNetString());
            }

            @Override
            public void onNext(CityChooseRespBean bean) {
                if (!StatusHandler.statusCodeHandler(ChangeCityActivity.this, bean) && bean.data != null) {
                    CityChooseDataBean data = bean.data;
                    // Stored before the result is set, so screens reading HuiApplication later see
                    // the new choice.
                    HuiApplication.getInstance().setCity(data.cityName, data.countryName);
                    Intent intent = new Intent();
                    intent.putExtra(KEY_CITY, data.cityName);
                    intent.putExtra(KEY_DISTRICT, data.countryName);
                    // The caller receives the chosen city and district under KEY_CITY and
                    // KEY_DISTRICT.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }, (String) args[1]);
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    /**
     * Fills the provinces (type 1, the first one then chosen) or the cities (type 2) from the
     * answer's data array.
     */
    @Override
    public void showData(int type, String data) {
        // Stays empty when the reply cannot be parsed or has no data array, so that pane is
        // cleared rather than left stale.
        List<CityBean> list = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(data).optJSONArray("data");
            if (array != null) {
                List<CityBean> parsed = new Gson().fromJson(array.toString(), new TypeToken<List<CityBean>>() {
                }.getType());
                if (parsed != null) {
                    list.addAll(parsed);
                }
            }
        } catch (Throwable e) {
            // Any parse failure is only logged; the empty list is still applied below.
            Log.e(e.toString());
        }
        // Any type other than TYPE_PROVINCE fills the city grid.
        if (TYPE_PROVINCE == type) {
            mProvinces.clear();
            mProvinces.addAll(list);
            mProvinceAdapter.notifyDataSetChanged();
            // Selecting the first province requests its cities; with no provinces this does
            // nothing.
            selectProvince(0);
        } else {
            mCities.clear();
            mCities.addAll(list);
            mCityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showInfo(String info) {
        showToast(info);
    }
}
