package com.talvolix.lifes.override.api.beans.origin;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * The middle level of the address picker: a city of an AreaBean, holding its districts.
 */
public class CityBean extends BaseBean implements IPickerViewData {
    public String code;
    public String name;
    public List<DistrictBean> district;

    /**
     * Picker rows show name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
