package com.talvolix.lifes.ui.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertTrue;

/** What a screen shows, for the tests: a shown text, a web page, a screenshot, the back arrow. */
public final class Shown {
    private Shown() {
    }

    /** The shown TextView whose text is text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A row of adapter bound to position first and then to position then, as a scrolling list reuses it. */
    public static <H extends RecyclerView.ViewHolder> View reused(RecyclerView.Adapter<H> adapter, ViewGroup parent, int first, int then) {
        H row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(first));
        adapter.onBindViewHolder(row, first);
        adapter.onBindViewHolder(row, then);
        return row.itemView;
    }

    /** The text of the view id in row, or null where that view doesn't show. */
    public static String shownText(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /** The page the stand-in serves at url. */
    public static String html(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /** The title of the page the stand-in serves at url, as the engine would read it. */
    public static String title(String url) throws Exception {
        String html = html(url);
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(html);
        assertTrue(html, title.find());
        return title.group(1);
    }

    /** Draws root to the PNG file path (its folder made when missing) and returns the drawing. */
    public static Bitmap screenshot(View root, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(path).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** Draws the screen to path; true when its back arrow (tab_image_back) shows dark on the bar. */
    public static boolean backArrowShows(View root, String path) throws Exception {
        Bitmap bitmap = screenshot(root, path);
        View back = root.findViewById(R.id.tab_image_back);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        return Color.red(bitmap.getPixel(at[0] + back.getWidth() / 2, at[1] + back.getHeight() / 2)) < 0x80;
    }
}
