package com.talvolix.lifes.ui.ip;

import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * 城市选择：省份及其城市的列表（ClientSide/CityListV2B.php）
 */
public class ChangeCityContract {

    interface ChangeCityView {

        void showProgress();

        void hideProgress();

        /**
         * The answer of the list of the given type, as the server sent it.
         */
        void showData(int type, String data);

        void showInfo(String info);
    }

    interface ChangeCityPresenter {

        /**
         * type 1: the provinces; type 2: the cities of the province cityName.
         */
        void getCityData(int type, String cityName, String countryName);
    }

    interface ChangeCityModule {

        void getCityModule(int type, String cityName, String countryName, OnHttpCallBack callBack);
    }
}
