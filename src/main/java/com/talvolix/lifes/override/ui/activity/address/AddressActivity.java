/*
 * Lists the user's addresses for picking. init wires the list and calls queryAddresses, which
 * replaces mAddresses with the server's list on each answer. An item tap is the only place a
 * result is set, so leaving any other way hands the caller a cancelled result. The manage button
 * opens the editor for a result, and onActivityResult reloads on any result code from it.
 */
package com.talvolix.lifes.override.ui.activity.address;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.origin.AddressBean;
import com.talvolix.lifes.override.api.beans.resp.AddressListRespBean;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.ui.adapter.LocationAdapter;
import com.talvolix.lifes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 选择收货地址, opened for a result by the web pages with the chosen address's "id": lists the
 * user's addresses (the default one checked); tapping one returns its id as "id" with RESULT_OK.
 * 管理收货地址 opens {@link AddressMultipleActivity} to add, edit, delete or set the default, and
 * the list is read again on return.
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the editor, matched in onActivityResult.
     */
    private static final int REQUEST_MANAGE = 18;

    private final List<AddressBean> mAddresses = new ArrayList<>();
    private LocationAdapter mAdapter;
    private View mNoData;

    @Override
    public int getContentViewId() {
        return R.layout.activity_address;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tab_text)).setText("选择收货地址");
        findViewById(R.id.tab_image_back).setOnClickListener(this);
        findViewById(R.id.tv_manage).setOnClickListener(this);
        mNoData = findViewById(R.id.tv_no_data);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter = new LocationAdapter(R.layout.item_location, mAddresses));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent data = new Intent();
                // The position indexes mAddresses directly, which is valid because the adapter was
                // built on that same list.
                data.putExtra("id", mAddresses.get(position).id);
                setResult(RESULT_OK, data);
                finish();
            }
        });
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
                // The list is replaced rather than merged, so a reload after managing also drops
                // deleted addresses.
                mAddresses.clear();
                if (respBean.data != null) {
                    mAddresses.addAll(respBean.data);
                }
                mAdapter.notifyDataSetChanged();
                mNoData.setVisibility(mAddresses.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, HuiApplication.getInstance().getzUserId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_image_back) {
            finish();
        } else {
            // Any click other than back is the manage button, the only other view given this
            // listener.
            toActivityForResult(AddressMultipleActivity.class, REQUEST_MANAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, since the editor may have saved something before
        // the user backed out with a cancel.
        if (requestCode == REQUEST_MANAGE) {
            queryAddresses();
        }
    }
}
