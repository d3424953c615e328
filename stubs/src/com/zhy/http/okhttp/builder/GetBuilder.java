// Stand-in for com.zhy.http.okhttp (okhttputils), which no registry serves; written from the
// app's calls and handing on to OkHttp.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall(newRequestBuilder().get().build());
    }
}
