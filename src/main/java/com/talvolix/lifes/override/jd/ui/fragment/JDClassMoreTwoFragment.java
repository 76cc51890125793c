/*
 * Shows the second-level categories for whichever first-level category the hosting
 * JDClassMoreActivity reports. initView reads the starting oneId and twoId from the activity
 * intent and registers the fragment as the activity's ChangedCallback. Each non-null onChanged
 * stores the category's name and id and requests its second-level data through ApiService. A
 * successful response rebuilds the list, scrolls to the row matching twoId and sends row clicks to
 * JDProListActivity.
 */
package com.talvolix.lifes.override.jd.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseFragment;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.IntentHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.resp.JDTypeMoreRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDTypeMoreBean;
import com.talvolix.lifes.override.jd.callback.ChangedCallback;
import com.talvolix.lifes.override.jd.ui.activity.JDClassMoreActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDProListActivity;
import com.talvolix.lifes.override.jd.ui.adapter.TypeTwoNewAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class JDClassMoreTwoFragment extends BaseFragment implements ChangedCallback<JDTypeMoreBean.FirstClassInfoBean> {
    @BindView(R.id.two_recyclerview)
    RecyclerView recyclerView;
    /**
     * Holds at most one response bean, because showList clears the list before it adds one, so the
     * scroll search looks only at the latest response.
     */
    private final List<JDTypeMoreBean> data = new ArrayList<>();
    private String mTypeId ="0";
    private String mTwoId ="0";
    /**
     * Set only in onChanged, so it stays null until the activity reports a category; it is passed
     * to the product list as "name".
     */
    private String mName;
    private TypeTwoNewAdapter adapter;
    private TypeBroadReReceiver typeBroadReReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载fragment的布局文件
       return getMyRootView(inflater, R.layout.fragment_class_more_two, container);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }
    private void initView() {
        Intent intent = mContext.getIntent();
        mTypeId = IntentHelper.getValue(intent, "oneId", mTypeId);
        mTwoId = IntentHelper.getValue(intent, "twoId", mTwoId);
        // The fragment registers for category changes only when it is hosted by
        // JDClassMoreActivity; under any other host it never requests data by itself.
        if(mContext instanceof JDClassMoreActivity){
            ((JDClassMoreActivity) mContext).setChangedCallback(this);
        }
    }

    @Override
    public void onChanged(JDTypeMoreBean.FirstClassInfoBean value) {
        try {
            Runtime.getRuntime().gc();
        } catch (Throwable e) {
            Log.e(e.toString());
        }
        // A null category leaves the stored name, the id and the shown list unchanged.
        if(value !=null){
            mName = value.name;
            mTypeId = value.id;
            getTypeTwoData(value.id);//加载二级数据
        }
    }




    /**请求二级分类数据*/
    public void getTypeTwoData(String oneId){
        // The request is asynchronous and nothing changes until onNext; an error is only logged
        // and leaves the previous list on screen.
        ApiService.TypeMore(new Observer<JDTypeMoreRespBean>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
            }
            @Override
            public void onNext(JDTypeMoreRespBean jdTypeMoreRespBean) {
                Log.e(jdTypeMoreRespBean);
                // A true result from StatusHandler hides the list; otherwise the response is
                // drawn.
                if (StatusHandler.statusCodeHandler(mContext, jdTypeMoreRespBean)) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    showList(jdTypeMoreRespBean);
                }
            }
        }, oneId);

    }

    private void showList(JDTypeMoreRespBean jdTypeMoreRespBean) {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setNestedScrollingEnabled(false);
        // A new layout manager and a new adapter are created for every response, so each category
        // change replaces the whole previous list state.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        data.clear();
        JDTypeMoreBean  jdBean = jdTypeMoreRespBean.data;
        if (jdBean !=null ){
            data.add(jdBean);
            adapter = new TypeTwoNewAdapter(mContext, jdBean);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            //获取选择二级id
            for (JDTypeMoreBean typeMoreBean : data) {
                List<JDTypeMoreBean.SecondClassInfoBean> list = typeMoreBean.second_class_info;
                for (int i=0;i<list.size();i++){
                    JDTypeMoreBean.SecondClassInfoBean info = list.get(i);
                    if (mTwoId.equals(info.id)){
                        recyclerView.scrollToPosition(i);
                        break;
                    }
                }
            }
            adapter.setonClickListener(new TypeTwoNewAdapter.OnClickListener() {
                @Override
                public void toProList(String twoId, String thrId) {
                    // mTypeId and mName come from the latest onChanged, and the four values match
                    // the four keys in the same order.
                    toActivity(JDProListActivity.class, new String[]{mTypeId, mName, twoId, thrId}, "oneId", "name", "twoId", "thrId");
                }
            });
        }
    }

   // 广播接受者
    class TypeBroadReReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
