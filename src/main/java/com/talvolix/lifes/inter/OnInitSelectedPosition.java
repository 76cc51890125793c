/*
 * Callback interface that reports, as a boolean, whether the item at a given int position counts
 * as selected.
 */
package com.talvolix.lifes.inter;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
