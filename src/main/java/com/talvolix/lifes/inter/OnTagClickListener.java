/*
 * Callback that receives the FlowTagLayout parent, the clicked child View and its int position.
 */
package com.talvolix.lifes.inter;

import android.view.View;

import com.talvolix.lifes.widget.FlowTagLayout;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
