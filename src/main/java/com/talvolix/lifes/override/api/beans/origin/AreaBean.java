/*
 * Picker entry that holds a code, a name and its nested CityBean list, and shows only the name in
 * the picker.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class AreaBean extends BaseBean implements IPickerViewData {
    public  String code;
    public  String name;
    public List<CityBean> city;
    @Override
    public String getPickerViewText() {
        return name;
    }
}
