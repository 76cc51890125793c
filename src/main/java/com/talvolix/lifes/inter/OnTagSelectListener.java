/*
 * Callback that receives a FlowTagLayout and an Integer list of its selected entries.
 */
package com.talvolix.lifes.inter;

import com.talvolix.lifes.widget.FlowTagLayout;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
