/*
 * Shows a full-width dialog pinned to the bottom of the screen. In it the user picks at most one
 * cancel reason from a list and may type a description, and the result goes back through
 * ClickListenerInterface. The beans passed to the constructor are shared with the adapter and
 * changed in place as items are tapped, while cancelId tracks the chosen reason's id. The caller
 * must register a listener with setClicklistener before the cancel or confirm area is tapped,
 * since onClick calls it directly.
 */
package com.talvolix.lifes.override.jd.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.jd.api.wrapper.JDCancelBean;
import com.talvolix.lifes.override.jd.ui.adapter.Order_reason_pop_Adapter;

import java.util.ArrayList;
import java.util.List;

public class ReasonDialog extends AlertDialog {

    Context context;
    /**
     * Defaults to an empty list, so the protected constructors leave a non-null list. The public
     * constructor replaces it with the caller's list, which may be null.
     */
    List<JDCancelBean.SendInfoBean> sendInfo = new ArrayList<>();
    /**
     * cancelId stays empty until an item is chosen and goes back to empty when the chosen item is
     * tapped again, so doConfirm can receive an empty id.
     */
    String cancelDesc = "", cancelId = "";
    private ClickListenerInterface clickListenerInterface;

    protected ReasonDialog(Context context) {
        super(context);
    }

    protected ReasonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected ReasonDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Only this constructor stores context, which initView needs for the layout manager and the
     * display metrics. The list is kept by reference, so check flags set by taps are visible to
     * the caller.
     */
    public ReasonDialog(Context context, List<JDCancelBean.SendInfoBean> sendInfo) {
        super(context);
        this.context = context;
        this.sendInfo = sendInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jd_reason);

        // Views can be found only after setContentView, so initView must run after it.
        initView();
    }

    private void initView() {
        RecyclerView rvReason = findViewById(R.id.dialog_recyclerview);
        EditText etReason = findViewById(R.id.dialog_et_reason);
        // This is read once at setup, before the user can type, so it holds only the field's
        // initial text; the confirm handler reads the field again.
        cancelDesc = etReason.getText().toString().trim();
        RelativeLayout rlCancel = findViewById(R.id.dialog_cancel);
        RelativeLayout rlSure = findViewById(R.id.dialog_sure);
        rvReason.setLayoutManager(new LinearLayoutManager(context));
        rvReason.setNestedScrollingEnabled(false);
        Order_reason_pop_Adapter popAdapter = new Order_reason_pop_Adapter(context);
        rvReason.setAdapter(popAdapter);
        Log.d("TAG", String.valueOf(sendInfo));
        // With a null list the adapter gets no data and no item handler, so cancelId stays empty.
        if (sendInfo != null) {
            popAdapter.setData(sendInfo);
            popAdapter.setOnItemClickListenter(new OnItemClickListenter() {
                @Override
                public void setOnItemClickListenter(View v, int position) {
                    // Single choice: every other item is cleared. Tapping the chosen item
                    // unchecks it and clears cancelId (the adapter has already marked the tapped
                    // bean checked, so the choice is told by cancelId, not by isCheck).
                    for (int i = 0; i < sendInfo.size(); i++) {
                        if (i == position) {
                            // Example with items A and B: tapping A sets cancelId to A's id, and
                            // tapping A again unchecks it and empties cancelId. Tapping B instead
                            // unchecks A and makes B's id current. Each item's id must be non-null
                            // for this equals call.
                            if (sendInfo.get(i).id.equals(cancelId)) {
                                sendInfo.get(i).setCheck(false);
                                cancelId = "";
                            } else {
                                sendInfo.get(i).setCheck(true);
                                cancelId = sendInfo.get(i).id;
                            }
                        } else {
                            sendInfo.get(i).setCheck(false);
                        }
                    }
                    popAdapter.notifyDataSetChanged();
                }
            });
        }

        // One listener class serves both buttons and tells them apart by view id.
        rlCancel.setOnClickListener(new clickListener());
        rlSure.setOnClickListener(new clickListener());

        //设置布局位置
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Multiplying by 1.0 keeps the full screen width, so a screen 1080 px wide gives a dialog
        // 1080 px wide.
        lp.width = (int) (metrics.widthPixels * 1.0);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void doCancel();

        void doConfirm(String cancelDesc, String cancelId);
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.dialog_cancel:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.dialog_sure:
                    // Read the reason as typed when confirming
                    cancelDesc = ((EditText) findViewById(R.id.dialog_et_reason)).getText().toString().trim();
                    clickListenerInterface.doConfirm(cancelDesc, cancelId);
                    break;
            }

        }
    }

}
