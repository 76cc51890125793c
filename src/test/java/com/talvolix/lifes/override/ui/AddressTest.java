/*
 * Exercises the address pages against TestServer, with Screens opening the activities and polling
 * for texts. The test opens the chooser with an id extra and follows its manage button into
 * AddressMultipleActivity. There it checks three save refusals, picks an area, adds, defaults,
 * edits and deletes an address, with row counts compared to the starting count. It then feeds a
 * RESULT_OK back to the chooser and checks the result the chooser sets when a row is tapped. Later
 * steps depend on the list state left by earlier ones, so the order of steps matters.
 */
package com.talvolix.lifes.override.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.ui.activity.address.AddressActivity;
import com.talvolix.lifes.override.ui.activity.address.AddressMultipleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.talvolix.lifes.ui.home.Shown.find;
import static com.talvolix.lifes.override.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address pages the web pages open: choose one, and add (refused without a name or phone), edit, set default, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressTest {

    /**
     * Writes name, phone and detail into the add/edit form fields of the given activity; save is
     * then tapped separately.
     */
    private static void fill(Activity form, String name, String phone, String detail) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_detail)).setText(detail);
    }

    /** Whether row position shows the default mark (the list laid out first). */
    private static boolean isDefault(RecyclerView rows, int position) {
        // Idles the main looper for 50 ms so the row views are bound before
        // findViewHolderForAdapterPosition, which would otherwise return null.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        ImageView check = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_address_check);
        // getCreatedFromResId gives the resource the icon's drawable was loaded from; a row counts
        // as default only when that is the selected mipmap.
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.mipmap.check_sel;
    }

    /**
     * Polls until the latest toast's text equals the given text; a toast with other text keeps it
     * waiting until idleUntil gives up.
     */
    private static boolean toasted(String text) throws Exception {
        return TestServer.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anAddressIsAddedEditedMadeDefaultDeletedAndChosen() throws Exception {
        Screens.start();
        // The chooser opens with id 601; the result checked at the end carries 602 from row 1, so
        // the chosen id comes from the tapped row, not the extra.
        AddressActivity choose = open(AddressActivity.class, new Intent().putExtra("id", "601"));
        assertTrue(shows(choose, "东直门南大街8号"));
        choose.findViewById(R.id.tv_manage).performClick();
        AddressMultipleActivity manage = openStarted(AddressMultipleActivity.class);
        assertTrue(shows(manage, "广东省广州市天河区天河路208号万达广场3楼"));
        // The row count before adding is the baseline: one more after the save, and back to it
        // after the delete.
        int before = count(manage, R.id.recycler_view);

        manage.findViewById(R.id.tv_add).performClick();
        // Empty name, empty phone and a 7-digit phone are each refused with a different toast, and
        // none of them adds a row.
        fill(manage, "", "13700137000", "西湖大道1号");
        manage.findViewById(R.id.tv_save).performClick();
        assertTrue(toasted("请填写收货人姓名"));
        fill(manage, "王五", "", "西湖大道1号");
        manage.findViewById(R.id.tv_save).performClick();
        assertTrue(toasted("请填写手机号码"));
        fill(manage, "王五", "1370013", "西湖大道1号");
        manage.findViewById(R.id.tv_save).performClick();
        assertTrue(toasted("请填写正确的手机号码"));
        fill(manage, "王五", "13700137000", "西湖大道1号");
        // The area picker is a dialog that loads before it shows its heading; confirming its first
        // selection fills the area with three parts separated by spaces.
        manage.findViewById(R.id.tv_area).performClick();
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择所在地区") != null));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("广东省 广州市 天河区", ((TextView) manage.findViewById(R.id.tv_area)).getText().toString());
        manage.findViewById(R.id.tv_save).performClick();
        // The saved row joins the area and the detail without spaces, unlike the area field above.
        assertTrue(shows(manage, "广东省广州市天河区西湖大道1号"));
        assertEquals(before + 1, count(manage, R.id.recycler_view));
        screenshot(manage, "target/shop-address-list.png");

        RecyclerView rows = manage.findViewById(R.id.recycler_view);
        // Taps row 0, then its check icon; the wait requires row 0 to be default and row 1 not, so
        // only one address holds the mark.
        tapRow(rows, 0);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_address_check).performClick();
        assertTrue(TestServer.idleUntil(() -> isDefault(rows, 0) && !isDefault(rows, 1)));
        // find returns the first matching text in the page's views, so edit and delete act on the
        // first row.
        find(manage.getWindow().getDecorView(), "编辑").performClick();
        fill(manage, "王五", "13700137000", "西湖大道2号");
        manage.findViewById(R.id.tv_save).performClick();
        assertTrue(shows(manage, "广东省广州市天河区西湖大道2号"));
        find(manage.getWindow().getDecorView(), "删除").performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deleting goes through a confirm dialog; only its positive button removes the row.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.idleUntil(() -> count(manage, R.id.recycler_view) == before));
        tapRow(rows, 0);
        // After the delete, row 0 is made default again, and the check waits for the mark to show.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_address_check).performClick();
        assertTrue(TestServer.idleUntil(() -> isDefault(rows, 0)));

        manage.finish();
        // Delivers RESULT_OK to the chooser as if the manage page had returned, and the chooser
        // must show its list afterwards.
        shadowOf(choose).receiveResult(new Intent(choose, AddressMultipleActivity.class), Activity.RESULT_OK, null);
        assertTrue(shows(choose, "东直门南大街8号"));
        // Tapping row 1 must set RESULT_OK with that row's id in the result intent.
        tapRow(choose.findViewById(R.id.recycler_view), 1);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("602", shadowOf(choose).getResultIntent().getStringExtra("id"));
    }
}
