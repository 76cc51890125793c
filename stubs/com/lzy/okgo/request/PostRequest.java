/* Stand-in for OkGo 2.x's PostRequest (com.lzy.okgo.request): not served in the API the code uses.
 * Sends the params as an application/x-www-form-urlencoded body through okhttp3. */
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/** A form-encoded POST; made by {@code OkGo.post(url)}. */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(url).tag(tag).post(form.build()).build();
    }
}
