/* Stand-in for SpringView's BaseHeader (com.liaoinstan.springview.container): not served in the API the
 * code uses. The callbacks a SpringView pull-to-refresh header receives. */
package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A SpringView header: makes its view, then follows the pull through these callbacks. */
public abstract class BaseHeader {

    /** Inflates the header into viewGroup and returns its view. */
    public abstract View getView(LayoutInflater inflater, ViewGroup viewGroup);

    /** A pull is starting. */
    public abstract void onPreDrag(View rootView);

    /** The pull moved; dy is the distance pulled. */
    public abstract void onDropAnim(View rootView, int dy);

    /** The pull crossed the refresh limit: upORdown true when going back under it. */
    public abstract void onLimitDes(View rootView, boolean upORdown);

    /** The refresh started. */
    public abstract void onStartAnim();

    /** The refresh ended. */
    public abstract void onFinishAnim();
}
