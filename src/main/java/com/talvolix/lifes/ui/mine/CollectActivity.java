/*
 * Lists the user's favourites in pages and lets each one be removed. MineListActivity calls
 * loadPage, which sends the user ids, token, stored longitude and latitude and the page number to
 * queryCollectData. The rows go to CollectAdapter.setData and the counts to finishPage. A removal
 * sends the favourite's id to delCollectData; only after the server accepts is the row dropped
 * locally and the empty label updated.
 */
package com.talvolix.lifes.ui.mine;

import android.view.View;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.origin.CollectBean;
import com.talvolix.lifes.override.api.beans.resp.CollectDataRespBean;
import com.talvolix.lifes.override.handler.StatusHandler;

import java.util.List;

import rx.Observer;

/**
 * 我的收藏：the favourites near the user's last location, paged (queryCollectData); a favourite's
 * remove button takes it off (delCollectData).
 */
public class CollectActivity extends MineListActivity {

    private CollectAdapter mAdapter;

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    protected void initList() {
        mEmptyTv.setText("暂无收藏");
        // The remove button of a row reports its bean; only the bean's id is sent on.
        mAdapter = new CollectAdapter(new CollectAdapter.OnRemoveListener() {
            @Override
            public void onRemove(CollectBean bean) {
                remove(bean.id);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadPage(final int page) {
        HuiApplication app = HuiApplication.getInstance();
        // The progress shown here is hidden in onCompleted or onError.
        showProgress();
        ApiService.queryCollectData(new Observer<CollectDataRespBean>() {
            @Override
            public void onCompleted() {
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                // A transport failure is passed to the shared status handler with no response, so
                // the same handler covers both kinds of failure.
                StatusHandler.statusCodeHandler(CollectActivity.this, null);
            }

            @Override
            public void onNext(CollectDataRespBean bean) {
                // A true result from the handler means the reply was handled as a failure, and the
                // list is left as it was.
                if (StatusHandler.statusCodeHandler(CollectActivity.this, bean)) {
                    return;
                }
                List<CollectBean> list = bean.data == null ? null : bean.data.list;
                mAdapter.setData(page, list);
                // page is the final parameter captured by this observer, so each answer is applied
                // to the page it asked for.
                finishPage(page, list == null ? 0 : list.size(), mAdapter.getItemCount());
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), app.getLongitude(), app.getLatitude(), page);
    }

    private void remove(final String id) {
        HuiApplication app = HuiApplication.getInstance();
        showProgress();
        ApiService.delCollectData(new Observer<CollectDataRespBean>() {
            @Override
            public void onCompleted() {
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                StatusHandler.statusCodeHandler(CollectActivity.this, null);
            }

            @Override
            public void onNext(CollectDataRespBean bean) {
                if (StatusHandler.statusCodeHandler(CollectActivity.this, bean)) {
                    return;
                }
                // The row is taken out locally rather than by reloading the page, which keeps the
                // pages already loaded.
                mAdapter.remove(id);
                showToast("已取消收藏");
                // Shows the empty label once the last favourite is removed and hides it otherwise.
                mEmptyTv.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), id);
    }
}
