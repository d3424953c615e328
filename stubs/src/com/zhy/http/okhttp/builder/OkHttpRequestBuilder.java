// Stand-in for com.zhy.http.okhttp (okhttputils), which no registry serves; written from the
// app's calls and handing on to OkHttp.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/** Holds url, tag and headers; setters return the concrete builder type T. */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    private String url;
    private Object tag;
    /** Keyed by name, so adding the same header again replaces its value. */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T addHeader(String key, String val) {
        headers.put(key, val);
        return self();
    }

    public abstract RequestCall build();

    /** A request builder with url, tag and headers set; the subclass adds the method and body. */
    protected Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
