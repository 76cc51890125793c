package com.talvolix.lifes.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.ui.home.OldMainActivity;
import com.talvolix.lifes.override.ui.fragment.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Test support of the home tab: opens the main page, finds views and rows, taps rows, draws the page. */
final class Home {
    final OldMainActivity main;
    final HomeFragment fragment;

    private Home(OldMainActivity main) {
        this.main = main;
        HomeFragment found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) found = (HomeFragment) f;
        }
        fragment = found;
    }

    /** The main page as the app opens it, its home tab loaded from the stand-in (nearby list answered). */
    static Home open() throws Exception {
        TestServer.start();
        ShadowLooper.idleMainLooper(); // the location fix the app asked for at its start
        Home home = new Home(Robolectric.buildActivity(OldMainActivity.class).setup().get());
        TestServer.idleUntil(() -> home.settled());
        return home;
    }

    /** The nearby list was answered (rows or the empty text) and the goods tabs were built from the index. */
    boolean settled() {
        return count(R.id.rv_home_list) + text(R.id.tv_empty).length() > 0
                && ((TabLayout) view(R.id.tab_goods)).getTabCount() > 1;
    }

    <T extends View> T view(int id) {
        return fragment.getView().findViewById(id);
    }

    String text(int id) {
        TextView tv = view(id);
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
    }

    int count(int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) view(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Lays the window out (a frame passes) so that rows exist, then taps row position of the list. */
    void tapRow(int recyclerId, int position) {
        frame();
        RecyclerView rv = view(recyclerId);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
    }

    void frame() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Draws the whole scrolling content of the home tab (all sections, not just the screen) to a PNG. */
    void draw(String file) throws Exception {
        frame();
        View content = ((ViewGroup) view(R.id.scroll_view)).getChildAt(0);
        int width = main.getWindow().getDecorView().getWidth();
        content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        View title = view(R.id.title_bar);
        Bitmap bitmap = Bitmap.createBitmap(width, title.getHeight() + content.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        title.draw(canvas);
        canvas.translate(0, title.getHeight());
        content.draw(canvas);
        new java.io.File(file).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
