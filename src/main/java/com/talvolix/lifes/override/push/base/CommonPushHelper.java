/*
 * Extends the default page filter so that once an activity passes the rules, the server's push
 * aliases and labels are fetched and registered. matcherActivity runs the parent's cleanup and
 * report first, and then queryPushTag requests the tags. Each non-blank list goes to
 * CollectionsHelper.verifyRegister with this object as the callback. register and unregister route
 * by code, sending 0 to the alias methods and 1 to the tag methods, which subclasses implement.
 */
package com.talvolix.lifes.override.push.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.resp.PushTagRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.PushTagDataBean;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.PushLocalHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.push.callback.RCallback;
import com.talvolix.lifes.override.push.helper.CollectionsHelper;

import java.util.Collections;
import java.util.List;

import rx.Observer;

public abstract class CommonPushHelper<T extends Activity> extends SimplePushHelper implements Constant, RCallback {

    /**
     * Callback handed to verifyRegister; it is this instance, so results come back through
     * register and unregister below.
     */
    private final RCallback mRCallback = this;

    @Override
    public void matcherActivity(@NonNull Activity activity) {
        // The parent step runs first, clearing stored values for the login page and possibly
        // starting the push report before the tag query. The cast to T relies on the activity
        // being of the subclass's type.
        super.matcherActivity(activity);
        queryPushTag((T) activity);
    }

    public void queryPushTag(@NonNull T activity) {
        ApiService.queryPushTag(new Observer<PushTagRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
            }

            @Override
            public void onNext(PushTagRespBean pushTagRespBean) {
                // A null or unsuccessful response skips all registration but still reaches the log
                // call at the end.
                if (pushTagRespBean != null && pushTagRespBean.isSuccessful()) {
                    PushTagDataBean pushTagDataBean = pushTagRespBean.data;
                    if (pushTagDataBean != null) {
                        List<String> aliases = pushTagDataBean.aliases;
                        // verify strips blank entries in place, so the array built next holds only
                        // non-blank aliases; a null list yields an empty result and is skipped.
                        // Code 0 is the alias code that register and unregister dispatch on.
                        if (!verify(aliases).isEmpty()) {
                            try {
                                CollectionsHelper.verifyRegister(mRCallback, 0, KEY_ALIAS, activity, aliases.toArray(new String[aliases.size()]));
                            } catch (Throwable e) {
                                Log.e(e.toString());
                            }
                        }
                        List<String> labels = pushTagDataBean.labels;
                        if (!verify(labels).isEmpty()) {
                            try {
                                // Code 1 is the tag code that register and unregister send to
                                // subscribe and unsubscribe.
                                CollectionsHelper.verifyRegister(mRCallback, 1, KEY_LABEL, activity, labels.toArray(new String[labels.size()]));
                            } catch (Throwable e) {
                                Log.e(e.toString());
                            } finally {
                                // Runs whether verifyRegister succeeded or threw, storing a
                                // 16-character MD5 of the filtered labels joined into one string.
                                PushLocalHelper.updateLabel(StringHandler.md5To16(StringHandler.string(labels)));
                            }
                        }
                    }
                }
                Log.e(activity, pushTagRespBean);
            }

            private List<String> verify(List<String> source) {
                if (source == null) {
                    return Collections.emptyList();
                }
                // The index advances only when nothing is removed, since removal shifts the next
                // element into slot i. For ["a", "", "b"]: i=0 keeps a, i=1 removes the blank,
                // then i=1 keeps b and the loop stops at size 2.
                for (int i = 0; i < source.size(); ) {
                    String target = source.get(i);
                    if (StringHandler.isEmpty(target)) {
                        //剔除不明因素的空标签
                        source.remove(i);
                    } else {
                        i++;
                    }
                }
                return source;
            }
        });
    }

    @Override
    public void unregister(int label, Context context, @NonNull String... target) {
        Log.e("Unregister", context.getClass().getSimpleName(), label, target);
        // Codes other than 0 and 1 are ignored.
        switch (label) {
            case 1:
                unsubscribe((T) context, target);
                break;
            case 0:
                unbindAlias((T) context, target);
                break;
            default:
                break;
        }
    }

    @Override
    public void register(int label, Context context, @NonNull String... target) {
        Log.e("Register", context.getClass().getSimpleName(), label, target);
        switch (label) {
            case 1:
                subscribe((T) context, target);
                break;
            case 0:
                bindAlias((T) context, target);
                break;
            default:
                break;
        }
    }

    public abstract void subscribe(T activity, @NonNull String... tags);

    public abstract void unsubscribe(T activity, @NonNull String... tags);

    public abstract void bindAlias(T activity, @NonNull String... alias);

    public abstract void unbindAlias(T activity, @NonNull String... alias);
}
