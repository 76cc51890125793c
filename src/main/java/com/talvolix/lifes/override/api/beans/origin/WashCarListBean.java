/*
 * WashCarBean with an added list of CarDataListBean entries.
 */
package com.talvolix.lifes.override.api.beans.origin;

import java.util.List;

public class WashCarListBean extends WashCarBean {
    public List<CarDataListBean> dataList;
}
