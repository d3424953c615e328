/*
 * Extends the X5 WebView with a message bridge between page JavaScript and Java, and with scroll
 * callbacks for reaching the page's top or bottom. Every bridge step is posted to a MyHandler
 * created in the constructor. Script results come back through the NISyncInterface object and are
 * parsed as a queue of messages for the JavascriptBridge, whose callbackIds are remembered.
 * sendData later answers a remembered id by evaluating _handleMessageFromJava in the page. setJsb
 * must be called before a non-empty queue arrives, since FETCH_QUEUE dispatches through jsb.
 */
package com.velterio.ncov.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.velterio.ncov.utils.JavascriptBridge;
import com.velterio.ncov.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NIWebView extends WebView{
    static public final String CUSTOM_PROTOCOL_SCHEME = "wvjbscheme";
    /**
     * Message codes that MyHandler switches on.
     */
    static public final int CALL_METHOD = 1;
    static public final int CALL_JS = 2;
    static public final int FETCH_QUEUE = 3;
    private static final String TAG = NIWebView.class.getSimpleName();
    private MyHandler handler;
    private NIWebViewSyncInterface syncInterface;
    private JavascriptBridge jsb;
    /**
     * Callback ids from page messages still waiting for a sendData reply; it is only read or
     * changed inside handleMessage, so always on the handler's thread.
     */
    private List<String> callbackIdList = new ArrayList<>();
    private OnScrollChangedCallback mOnScrollChangedCallback;

    /**
     * Set once onPageEnd or onPageTop has fired, so each edge is reported once until the view
     * scrolls back into the middle.
     */
    private boolean isTopAndBottom;

    public void setJsb(JavascriptBridge jsb){
        this.jsb = jsb;
    }

    class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALL_METHOD: {
                    try {
                        // msg.obj is the JSON text built by sendData. A reply goes out only for an
                        // id queued by FETCH_QUEUE, and the id is then removed, so a second
                        // sendData with the same id is dropped.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.has("callbackId")){
                            if (callbackIdList.contains(jsonObject.getString("callbackId"))){
                                JSONObject successJson = new JSONObject();
                                successJson.put("responseId", jsonObject.getString("callbackId"));
                                successJson.put("responseData", StringUtil.escape(jsonObject.getString("result")));
                                String js = "WebViewJavascriptBridge._handleMessageFromJava('" +successJson.toString() +"');";
                                stringByEvaluatingJavaScript(js);
                                callbackIdList.remove(jsonObject.getString("callbackId"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case CALL_JS:{
                    // Builds the JSON body by hand: handlerName "toast" and data "hi" give
                    // _handleMessageFromJava('{"handlerName":"toast","data":"hi"}'), with the data
                    // passed through StringUtil.escape first.
                    StringBuilder sb = new StringBuilder();
                    Bundle bundle = (Bundle) msg.obj;
                    String handlerName = bundle.getString("handlerName");
                    String data = bundle.getString("data");
                    if (!TextUtils.isEmpty(handlerName)){
                        sb.append("\"handlerName\":");
                        sb.append("\""+handlerName+"\"");
                    }
                    if (!TextUtils.isEmpty(data)){
                        sb.append(",\"data\":");
                        sb.append("\""+StringUtil.escape(data)+"\"");
                    }
                    String js = "WebViewJavascriptBridge._handleMessageFromJava('{"+sb.toString()+"}');";
                    stringByEvaluatingJavaScript(js);
                    break;
                }
                case FETCH_QUEUE: {
                    try {
                        // msg.obj is the page's eval result. Every element needs a handlerName, or
                        // getString throws and the rest of the array is skipped; an empty string
                        // fails to parse and is only logged.
                        JSONArray jsonArray = new JSONArray(msg.obj.toString());
                        for (int i = 0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String handlerName = jsonObject.getString("handlerName");
                            // The whole message object, not just its data, is handed over as JSON
                            // text.
                            jsb.require(handlerName,jsonObject.toString());
                            if (jsonObject.has("callbackId")){
                                callbackIdList.add(jsonObject.getString("callbackId"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default: {
                    super.handleMessage(msg);
                }
            }
        }
    }

    public NIWebView(Context context, AttributeSet attr) {
        super(context, attr);
        setup();
    }

    public void callJs(String targetName,String data){
        Bundle bundle = new Bundle();
        bundle.putString("handlerName",targetName);
        bundle.putString("data",data);
        // The call is delivered on the handler's thread after 100 ms, not evaluated at once.
        handler.sendMessageDelayed(handler.obtainMessage(CALL_JS,bundle),100);
    }

    public void sendData(String id, String data){
        // CALL_METHOD parses this text again to read callbackId and result.
        String temp = "{\"callbackId\":\""+id+"\",\"result\":\""+StringUtil.escape(data)+"\"}";
        Message msg = handler.obtainMessage(CALL_METHOD, temp);
        handler.sendMessage(msg);
    }

    public void stringByEvaluatingJavaScript(String script){
        // Runs the escaped script through eval and returns its value, or '' if it throws, via
        // setReturnValue, which feeds FETCH_QUEUE.
        loadUrl("javascript:try { NISyncInterface.setReturnValue(eval(\"" + StringUtil.escape(script) + "\"));} catch(err) {NISyncInterface.setReturnValue('');}");
    }

    private class NIWebViewSyncInterface {
        @JavascriptInterface
        public void setReturnValue(String result) {
            // A result equal to the string "undefined" is dropped; any other value, including '',
            // is posted as FETCH_QUEUE.
            if(result.equals("undefined"))
                return;
            Message msg = handler.obtainMessage(FETCH_QUEUE, result);
            handler.sendMessage(msg);
        }
    }

    private void setup() {
        // The handler has to exist before the interface is registered, since setReturnValue posts
        // to it; it is bound to the looper of the thread running the constructor.
        handler = new MyHandler();
        syncInterface = new NIWebViewSyncInterface();
        // This name must match the NISyncInterface object that the script in
        // stringByEvaluatingJavaScript calls.
        addJavascriptInterface(syncInterface, "NISyncInterface");
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback == null) return;
        // For example, a content height of 1000 at scale 2.0 gives 2000; with a view height of
        // 800, a scrollY of 1200 counts as the bottom.
        float contentHeight = getContentHeight() * getScale(); //webView内容高度
        float pageHeight = getHeight() + getScrollY(); //真实可见高度 + 已滑出不可见区域高度
        // The bottom is checked before the top, so content that exactly fills the view at scrollY
        // 0 reports onPageEnd.
        if (Math.abs(contentHeight - pageHeight) < 1) { //滑到底部
            if (!isTopAndBottom){
                mOnScrollChangedCallback.onPageEnd(l, t, oldl, oldt);
                isTopAndBottom = true;
            }
        } else if (getScrollY() == 0) { //滑到顶部
            if (!isTopAndBottom){
                mOnScrollChangedCallback.onPageTop(l, t, oldl, oldt);
                isTopAndBottom = true;
            }
        }else {
            // Only in the middle is the edge flag cleared and onScrollChanged forwarded.
            isTopAndBottom = false;
            mOnScrollChangedCallback.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        this.mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public static interface OnScrollChangedCallback {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}
