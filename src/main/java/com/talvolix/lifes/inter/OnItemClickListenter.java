/*
 * Single-method callback that receives the clicked View together with an int position.
 */
package com.talvolix.lifes.inter;

import android.view.View;

public interface OnItemClickListenter {
    void setOnItemClickListenter(View v, int position);
}
