/*
 * Defines the package-details screen roles: the presenter takes four IDs, the module takes those
 * plus user IDs and token and answers through OnHttpCallBack, and the view receives parsed data or
 * a message.
 */
package com.talvolix.lifes.ui.home.food;

import com.talvolix.lifes.entity.PackageDetailsData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class PackageDetailsContract {

    interface PackDetailsView{
        void showData(PackageDetailsData data);
        void showInfo(String info);
        void showProgress();
        void hideProgress();
    }

    interface PackDetailsPresenter{
        void getDetailsData(String classId,String skecillId,String busId,String groupId);
    }

    interface PackDetailsModule{
        //获取详情数据方法
        void getDetailsData(String classId,String skecillId,String busId,String groupId,String userId,String zzUserID,String token,OnHttpCallBack callBack);

    }

}
