/*
 * Picker entry of an id and a name, and the name is what the picker shows.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class DistrictBean extends BaseBean implements IPickerViewData {
    public  String id;
    public  String name;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
