/* Stand-in for Banner's ImageLoaderInterface (com.youth.banner.loader): not served in the API the code
 * uses. How a banner makes the view of a page and loads a picture into it. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes the view for a banner page and loads the page's picture (a url, resource id, ...) into it. */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
