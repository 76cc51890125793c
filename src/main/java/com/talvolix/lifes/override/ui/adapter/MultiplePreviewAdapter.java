/*
 * Supplies one MultiplePreviewFragment per image string to a fragment pager, which shows as many
 * pages as the image list holds.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvolix.lifes.override.ui.fragment.MultiplePreviewFragment;

import java.util.List;

public class MultiplePreviewAdapter extends FragmentStatePagerAdapter {

    private final List<String> mImages;
    private SparseArray<Fragment> mCaches = new SparseArray<>();

    public MultiplePreviewAdapter(FragmentManager fm, List<String> images) {
        super(fm);
        mImages = images;
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are cached by position, so a repeated getItem for the same page returns the
        // instance created first rather than a new one. Cache entries stay for the adapter's
        // lifetime.
        Fragment  fragment = mCaches.get(position);
        if (fragment == null){
            fragment = MultiplePreviewFragment.newInstance(mImages.get(position));
            mCaches.put(position,fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }
}
