/*
 * Two panes share one screen. showList and showForm swap their visibility and the title, and
 * mEditing decides whether save adds or updates. mChosen carries the area, from the picker or from
 * the address being edited, into save, where its six entries go straight into the request.
 * chooseArea fills mAreas once and showPicker reuses it to build the three parallel level lists
 * the picker takes. Every successful save, default change or delete sets RESULT_OK and reloads the
 * list.
 */
package com.talvolix.lifes.override.ui.activity.address;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.AddressBean;
import com.talvolix.lifes.override.api.beans.origin.AreaBean;
import com.talvolix.lifes.override.api.beans.origin.CityBean;
import com.talvolix.lifes.override.api.beans.origin.DistrictBean;
import com.talvolix.lifes.override.api.beans.resp.AddressListRespBean;
import com.talvolix.lifes.override.api.beans.resp.AddressRespBean;
import com.talvolix.lifes.override.api.beans.resp.AreaListRespBean;
import com.talvolix.lifes.override.callback.view.DialogCallback;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.helper.TipsHelper;
import com.talvolix.lifes.override.ui.adapter.AddressAdapter;
import com.talvolix.lifes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import rx.Observer;

/**
 * 管理收货地址: the user's addresses (queryUserAddress) with, per row, set as default, delete
 * (after a confirm) and edit; 新增收货地址 below. Adding and editing share one form: name, phone,
 * province/city/district chosen on the picker (queryArea), street and default flag. The form
 * refuses an empty name, an empty or malformed phone, no district and an empty street before
 * anything is sent; a saved address brings the list back, read again.
 */
public class AddressMultipleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A phone number must be 1 followed by exactly ten digits, so 11 digits starting with 1 pass,
     * while 10 or 12 digits, or a different first digit, fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private final List<AddressBean> mAddresses = new ArrayList<>();
    /**
     * Province tree from queryArea, kept for the rest of the screen's life once filled.
     */
    private final List<AreaBean> mAreas = new ArrayList<>();
    private AddressAdapter mAdapter;
    /**
     * Both panes live in one layout, and only one is visible at a time.
     */
    private View mListPane, mFormPane, mNoData;
    private EditText mName, mPhone, mDetail;
    private TextView mArea;
    private CheckBox mDefault;
    /**
     * The address the form edits; null while adding.
     */
    private AddressBean mEditing;
    /**
     * The chosen province, city and district: ids then names.
     */
    private String[] mChosen;

    @Override
    public int getContentViewId() {
        return R.layout.activity_address_multiple;
    }

    @Override
    public void init() {
        mListPane = findViewById(R.id.ll_list);
        mFormPane = findViewById(R.id.ll_form);
        mNoData = findViewById(R.id.tv_no_data);
        mName = findViewById(R.id.et_name);
        mPhone = findViewById(R.id.et_phone);
        mDetail = findViewById(R.id.et_detail);
        mArea = findViewById(R.id.tv_area);
        mDefault = findViewById(R.id.cb_default);
        int[] clickable = {R.id.tab_image_back, R.id.tv_add, R.id.tv_area, R.id.tv_save};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter = new AddressAdapter(R.layout.item_address, mAddresses));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean address = mAddresses.get(position);
                int id = view.getId();
                if (id == R.id.iv_address_check) {
                    // A tap on the check of the current default does nothing, so no request is
                    // sent.
                    if (address.default_status != 1) {
                        change(ChangeKind.DEFAULT, address);
                    }
                } else if (id == R.id.iv_address_delete) {
                    confirmDelete(address);
                } else if (id == R.id.iv_address_update) {
                    showForm(address);
                }
            }
        });
        showList();
        queryAddresses();
    }

    private void queryAddresses() {
        showDialog();
        ApiService.queryUserAddress(new Observer<AddressListRespBean>() {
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
            public void onNext(AddressListRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                mAddresses.clear();
                if (respBean.data != null) {
                    mAddresses.addAll(respBean.data);
                }
                mAdapter.notifyDataSetChanged();
                mNoData.setVisibility(mAddresses.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, HuiApplication.getInstance().getzUserId());
    }

    private void showList() {
        // Cleared here so that a later add never updates the address edited last.
        mEditing = null;
        mListPane.setVisibility(View.VISIBLE);
        mFormPane.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tab_text)).setText("管理收货地址");
    }

    /**
     * Opens the form on address, or empty to add one.
     */
    private void showForm(AddressBean address) {
        mEditing = address;
        mListPane.setVisibility(View.GONE);
        mFormPane.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tab_text)).setText(address == null ? "新增收货地址" : "编辑收货地址");
        mName.setText(address == null ? "" : address.fullname);
        mPhone.setText(address == null ? "" : address.mobile);
        mDetail.setText(address == null ? "" : address.address);
        // A new address starts as the default only when it would be the first one: an empty list
        // ticks the box, and one existing address leaves it off.
        mDefault.setChecked(address != null ? address.default_status == 1 : mAddresses.isEmpty());
        // The area carries over only when the address has a district id. Otherwise mChosen is null
        // and save asks for an area.
        mChosen = address == null || TextUtils.isEmpty(address.district_id) ? null : new String[]{
                address.province_id, address.city_id, address.district_id,
                address.province_name, address.city_name, address.district_name};
        showArea();
    }

    private void showArea() {
        // Shows the names, entries 3 to 5; the ids in entries 0 to 2 are never displayed.
        mArea.setText(mChosen == null ? "" : StringHandler.format("%s %s %s", mChosen[3], mChosen[4], mChosen[5]));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_image_back) {
            // Back from the form returns to the list instead of closing, the same rule
            // onBackPressed keeps.
            if (mFormPane.getVisibility() == View.VISIBLE) {
                showList();
            } else {
                finish();
            }
        } else if (id == R.id.tv_add) {
            showForm(null);
        } else if (id == R.id.tv_area) {
            chooseArea();
        } else if (id == R.id.tv_save) {
            save();
        }
    }

    @Override
    public void onBackPressed() {
        if (mFormPane.getVisibility() == View.VISIBLE) {
            showList();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reads the areas once, then offers them on the picker.
     */
    private void chooseArea() {
        // A filled tree skips the request. A failed or empty answer leaves it empty, so the next
        // tap asks again.
        if (!mAreas.isEmpty()) {
            showPicker();
            return;
        }
        showDialog();
        ApiService.queryArea(new Observer<AreaListRespBean>() {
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
            public void onNext(AreaListRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean) || respBean.data == null || respBean.data.isEmpty()) {
                    return;
                }
                // This is only reached with a non-empty answer while mAreas was empty, so the tree
                // is added once.
                mAreas.addAll(respBean.data);
                showPicker();
            }
        });
    }

    private void showPicker() {
        List<IPickerViewData> provinces = new ArrayList<>();
        List<List<IPickerViewData>> cities = new ArrayList<>();
        List<List<List<IPickerViewData>>> districts = new ArrayList<>();
        // The picker takes parallel lists: cities[i] belongs to provinces[i], and districts[i][j]
        // to cities[i][j]. A province or city without children still adds an empty list so the
        // indexes stay aligned.
        for (AreaBean area : mAreas) {
            provinces.add(area);
            List<IPickerViewData> areaCities = new ArrayList<>();
            List<List<IPickerViewData>> areaDistricts = new ArrayList<>();
            if (area.city != null) {
                for (CityBean city : area.city) {
                    areaCities.add(city);
                    areaDistricts.add(city.district == null ? new ArrayList<IPickerViewData>() : new ArrayList<IPickerViewData>(city.district));
                }
            }
            cities.add(areaCities);
            districts.add(areaDistricts);
        }
        OptionsPickerView<IPickerViewData> picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                AreaBean area = mAreas.get(options1);
                // A province with no cities, or a city with no districts, has nothing behind the
                // picker's index, so that choice is ignored and the area stays as it was.
                if (area.city == null || area.city.size() <= options2) {
                    return;
                }
                CityBean city = area.city.get(options2);
                if (city.district == null || city.district.size() <= options3) {
                    return;
                }
                DistrictBean district = city.district.get(options3);
                // Province and city ids come from code, but the district id comes from id. The ids
                // and then the names follow the order province, city, district.
                mChosen = new String[]{area.code, city.code, district.id, area.name, city.name, district.name};
                showArea();
            }
        }).setTitleText("选择所在地区").build();
        picker.setPicker(provinces, cities, districts);
        picker.show();
    }

    private void save() {
        String name = mName.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        String detail = mDetail.getText().toString().trim();
        // The checks run in this order and stop at the first failure, so only one toast shows. An
        // empty name with a bad phone reports only the name.
        if (TextUtils.isEmpty(name)) {
            showToast("请填写收货人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号码");
        } else if (!MOBILE.matcher(phone).matches()) {
            showToast("请填写正确的手机号码");
        } else if (mChosen == null) {
            showToast("请选择所在地区");
        } else if (TextUtils.isEmpty(detail)) {
            showToast("请填写详细地址");
        } else {
            // The default flag is sent as 1 when ticked and 0 otherwise.
            int status = mDefault.isChecked() ? 1 : 0;
            showDialog();
            // Add and update send the same fields and share the Saved answer; update also sends
            // the edited address's id.
            if (mEditing == null) {
                ApiService.addUserAddress(new Saved<AddressRespBean>(), name, phone, detail,
                        mChosen[0], mChosen[1], mChosen[2], mChosen[3], mChosen[4], mChosen[5], status);
            } else {
                ApiService.updateUserAddress(new Saved<BaseRespBean>(), mEditing.id, name, phone, detail,
                        mChosen[0], mChosen[1], mChosen[2], mChosen[3], mChosen[4], mChosen[5], status);
            }
        }
    }

    /**
     * Answer of a save: back to the list, read again; a refusal shows the server's message.
     */
    private final class Saved<T extends BaseRespBean> implements Observer<T> {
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
        public void onNext(T respBean) {
            if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                return;
            }
            // On a refusal the form stays open with its input, so the user can correct it.
            if (!respBean.isSuccessful()) {
                showToast(StringHandler.defVal(respBean.msg));
                return;
            }
            showToast("保存成功");
            // RESULT_OK tells the caller its list changed, though AddressActivity reloads on any
            // result.
            setResult(RESULT_OK);
            // showList runs before the reload and clears mEditing, so the next add starts fresh.
            showList();
            queryAddresses();
        }
    }

    private void confirmDelete(final AddressBean address) {
        TipsHelper.showPopupWindow(this, "温馨提示", "确定删除该收货地址吗？", "取消", "删除", new DialogCallback() {
            @Override
            public void onClick(int which, Object... args) {
                // The popup passes its dialog among the args, and it is dismissed whichever button
                // was pressed.
                for (Object arg : args) {
                    if (arg instanceof Dialog) {
                        ((Dialog) arg).dismiss();
                    }
                }
                // Only the right button, labelled 删除, deletes.
                if (which == TipsHelper.BUTTON_RIGHT) {
                    change(ChangeKind.DELETE, address);
                }
            }
        });
    }

    /**
     * Picks the request that change sends; both kinds share one answer handler.
     */
    private enum ChangeKind {DEFAULT, DELETE}

    /**
     * Sets address as the default or deletes it, then reads the list again.
     */
    private void change(ChangeKind kind, AddressBean address) {
        showDialog();
        // On success this answer sets RESULT_OK and reloads. It never switches panes, because
        // change is only reached from the list.
        Observer<BaseRespBean> answer = new Observer<BaseRespBean>() {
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
            public void onNext(BaseRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                if (!respBean.isSuccessful()) {
                    showToast(StringHandler.defVal(respBean.msg));
                    return;
                }
                setResult(RESULT_OK);
                queryAddresses();
            }
        };
        if (kind == ChangeKind.DEFAULT) {
            ApiService.setDefayltUserAddress(answer, address.id);
        } else {
            ApiService.deleteUserAddress(answer, address.id);
        }
    }
}
