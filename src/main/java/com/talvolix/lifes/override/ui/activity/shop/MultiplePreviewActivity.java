/*
 * Shows a list of image URLs one page each and keeps a "current/total" counter in step with the
 * pager. Callers open it through start, which packs the list and start position into the extras
 * that init reads back.
 */
package com.talvolix.lifes.override.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.ui.adapter.MultiplePreviewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图预览: pages the images of the "images" extra full screen, one {@link
 * com.talvolix.lifes.override.ui.fragment.MultiplePreviewFragment} each, starting at "position";
 * tapping an image closes the preview.
 */
public class MultiplePreviewActivity extends BaseActivity {

    /**
     * Opens the preview of images at position; nothing happens for an empty list.
     */
    public static void start(Context context, List<String> images, int position) {
        if (images == null || images.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, MultiplePreviewActivity.class);
        // Copied into an ArrayList because that is the type the intent extra takes, while callers
        // may pass any List.
        intent.putStringArrayListExtra("images", new ArrayList<>(images));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_multiple_preview;
    }

    @Override
    public void init() {
        setStatusColor("#000000");
        final List<String> images = getIntent().getStringArrayListExtra("images");
        final TextView index = findViewById(R.id.tv_index);
        ViewPager pager = findViewById(R.id.vp_preview);
        pager.setAdapter(new MultiplePreviewAdapter(getSupportFragmentManager(), images));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from zero, so page 2 of 5 shows "3/5".
                index.setText(StringHandler.format("%d/%d", position + 1, images.size()));
            }
        });
        int position = getIntentData("position", 0);
        // Set here too because ViewPager sends no page-selected call when the start position is 0,
        // the page it already shows.
        index.setText(StringHandler.format("%d/%d", position + 1, images.size()));
        // false skips the scroll animation so the preview opens straight on the chosen image.
        pager.setCurrentItem(position, false);
    }
}
