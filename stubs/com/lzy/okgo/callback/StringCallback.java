/* Stand-in for OkGo 2.x's StringCallback (com.lzy.okgo.callback): not served in the API the code uses.
 * Turns the response body into text; the request calls onSuccess / onError on the main thread. */
package com.lzy.okgo.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Receives a request's outcome on the main thread: the body text, or the failure. */
public abstract class StringCallback {

    /** The body of a 2xx answer as text (decoded by its content type's charset, else UTF-8). */
    public String convertSuccess(Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }

    /** Called with the body text of a 2xx answer. */
    public abstract void onSuccess(String s, Call call, Response response);

    /**
     * Called when the call fails: response is null when no answer came (e is then the original
     * IOException, e.g. ConnectException or SocketTimeoutException); otherwise it is the non-2xx
     * answer. This base version logs the failure; overrides call it through super.
     */
    public void onError(Call call, Response response, Exception e) {
        String where = call == null ? "" : String.valueOf(call.request().url());
        android.util.Log.w("OkGo", "request failed: " + where
                + (response == null ? "" : " (" + response.code() + ")"), e);
    }
}
