package com.talvolix.lifes.override.base.callbacks;

import android.view.View;

/**
 * Item events of a list, each with the item's position.
 */
public interface OnItemListener {

    void onItemClick(View view, int position);

    void onItemDoubleClick(View view, int position);

    /**
     * @return true when the long press is consumed
     */
    boolean onItemLongClick(View view, int position);

    /**
     * Does nothing and consumes no long press; extend it to override only the events needed.
     */
    class SimpleOnItemListener implements OnItemListener {

        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void onItemDoubleClick(View view, int position) {

        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            return false;
        }
    }
}
