// Stand-in for com.zhy.http.okhttp (okhttputils), which no registry serves; written from the
// app's calls and handing on to OkHttp.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** A built request, sent with the client given to OkHttpUtils.initClient. */
public class RequestCall {

    /**
     * Every callback gets id 0 here, whereas okhttputils passes the id set on the request builder.
     */
    private static final int ID = 0;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Blocking, on the caller's thread. */
    public Response execute() throws IOException {
        return newCall().execute();
    }

    /**
     * Asynchronous. parseNetworkResponse runs on an OkHttp thread; onError and onResponse are
     * posted to the main looper.
     */
    public <T> void execute(final Callback<T> callback) {
        // Unlike okhttputils, this never calls onBefore or onAfter.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(mainHandler, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        postError(mainHandler, callback, call, new IOException("Canceled"));
                        return;
                    }
                    // Unlike okhttputils, the status check uses isSuccessful rather than asking
                    // the callback to validate the response.
                    if (!response.isSuccessful()) {
                        postError(mainHandler, callback, call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, ID);
                        }
                    });
                } catch (Exception e) {
                    postError(mainHandler, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private Call newCall() {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
    }

    private static void postError(Handler mainHandler, final Callback<?> callback, final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }
}
