/*
 * Wraps the OkHttpUtils library for the app's POST requests, a blocking file download and
 * key=value formatting of maps. Each post method tags its request with the caller's tag, so
 * cancelTag can drop it, and runs it asynchronously. It then reports to a ResultCallback:
 * onError(-1) on failure, otherwise onDataReceived with either the raw body or the body parsed by
 * Gson into callback.getType(). post, postString and postFiles move an X-AUTH-TOKEN entry from the
 * params into a header, and log through formatForLog so the token is not printed.
 */
package com.velterio.ncov.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class HttpUtil {

    /**
     * Cancels every pending request that was posted with this same tag.
     */
    public static void cancelTag(Object tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * Sends params as form fields and parses the JSON reply into callback.getType(). A null params
     * map sends no fields and no token header.
     */
    public static void post(Object tag, String url, Map<String, String> params, final ResultCallback callback) {
        Log.e("HttpUtil", "Sending URL " + url + " with params " + formatForLog(params));
        PostFormBuilder builder = OkHttpUtils.post().url(url).tag(tag);
        if (params != null)
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                // This check sits inside the loop, so with a non-empty token the header is added
                // once per map entry, each time with the same value. A map with three entries
                // calls addHeader three times.
                if(!TextUtils.isEmpty(params.get("X-AUTH-TOKEN")))
                {
                    builder.addHeader("X-AUTH-TOKEN", params.get("X-AUTH-TOKEN"));
                }
                // The token key itself is never sent as a form field.
                if(!entry.getKey().equals("X-AUTH-TOKEN"))
                    builder.addParams(entry.getKey(), entry.getValue());
            }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Whatever the exception, the callback receives only -1.
                callback.onError(-1);
            }

            @Override
            public void onResponse(String response, int id) {
                // A body that is not valid JSON for callback.getType() makes fromJson throw here,
                // rather than reaching onError.
                callback.onDataReceived(new GsonBuilder().serializeNulls().create().fromJson(response, callback.getType()));
            }
        });
    }

    /**
     * Builds the same form request as post, but hands the raw response string to onDataReceived
     * unparsed, so callback.getType() is not consulted.
     */
    public static void postString(Object tag, String url, Map<String, String> params, final ResultCallback callback) {
        Log.e("HttpUtil", "Sending URL " + url + " with params " + formatForLog(params));
        PostFormBuilder builder = OkHttpUtils.post().url(url).tag(tag);
        if (params != null)
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                if(!TextUtils.isEmpty(params.get("X-AUTH-TOKEN")))
                {
                    builder.addHeader("X-AUTH-TOKEN", params.get("X-AUTH-TOKEN"));
                }
                if(!entry.getKey().equals("X-AUTH-TOKEN"))
                    builder.addParams(entry.getKey(), entry.getValue());
            }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(-1);
            }

            @Override
            public void onResponse(String response, int id) {

                callback.onDataReceived(response);

            }
        });
    }

    /**
     * Posts params unchanged as a JSON body. The token header is added whenever token is non-null,
     * even if it is empty, and the whole body is logged.
     */
    public static void postJson(Object tag, String url, String token, String params, final ResultCallback callback){
        Log.e("HttpUtil", "Sending URL " + url + " with params " + params);

        PostStringBuilder builder = OkHttpUtils.postString().url(url).content(params).mediaType(
                MediaType.parse("application/json; charset=utf-8")
        ).tag(tag);
        if(token != null)
            builder.addHeader("X-AUTH-TOKEN", token);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(-1);
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onDataReceived(new GsonBuilder().serializeNulls().create().fromJson(
                        response, callback.getType()));
            }
        });

    }

    /**
     * Works like post, plus one multipart part named file for each path. filePaths must not be
     * null, since the for-each loop would throw; an empty array sends no file parts.
     */
    public static void postFiles(Object tag, String url, Map<String, String> params, String[] filePaths, final ResultCallback callback) {
        Log.e("HttpUtil", "Sending URL " + url + " with params " + formatForLog(params));
        PostFormBuilder builder = OkHttpUtils.post().url(url).tag(tag);
        if (params != null)
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(params.get("X-AUTH-TOKEN"))) {
                    builder.addHeader("X-AUTH-TOKEN", params.get("X-AUTH-TOKEN"));
                }
                if (!entry.getKey().equals("X-AUTH-TOKEN"))
                    builder.addParams(entry.getKey(), entry.getValue());
            }
        for (String filepath : filePaths) {
            File file = new File(filepath);
            builder.addFile("file", file.getName(), file);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(-1);
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onDataReceived(new GsonBuilder().serializeNulls().create().fromJson(response, callback.getType()));
            }
        });
    }

    /**
     * Unlike post, every params entry goes out as a form field, X-AUTH-TOKEN included, and nothing
     * is logged. The avatar becomes a part named touxiang only when avatarPath is non-null, and
     * filePaths must not be null.
     */
    public static void postAvatar(Object tag, String url, Map<String, String> params, String avatarPath, String[] filePaths, final ResultCallback callback){
        PostFormBuilder builder = OkHttpUtils.post().url(url).tag(tag);
        if(params != null)
            for(Map.Entry<String, String> entry : params.entrySet()){
                builder.addParams(entry.getKey(), entry.getValue());
            }
        if(avatarPath!=null){
            File file = new File(avatarPath);
            builder.addFile("touxiang",file.getName(), file);
        }

        for(String filepath : filePaths){
            File file = new File(filepath);
            builder.addFile("file", file.getName(), file);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(-1);
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onDataReceived(new GsonBuilder().serializeNulls().create().fromJson(response, callback.getType()));
            }
        });
    }

    /**
     * Sends params as form fields and at most one file part named file. With a null videoPath the
     * request carries only the fields.
     */
    public  static void postVideo(Object tag, String url, Map<String, String> params, String videoPath, final ResultCallback callback){
        PostFormBuilder builder = OkHttpUtils.post().url(url).tag(tag);
        if(params != null)
            for(Map.Entry<String, String> entry : params.entrySet()){
                builder.addParams(entry.getKey(), entry.getValue());
            }
        if(videoPath!=null){
            File file = new File(videoPath);
            builder.addFile("file",file.getName(), file);
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(-1);
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onDataReceived(new GsonBuilder().serializeNulls().create().fromJson(response, callback.getType()));
            }
        });

    }

    /**
     * Blocking: execute() runs on the calling thread, so this must not be called from the Android
     * main thread. Returns false on an error status or any IOException.
     */
    public static boolean download(String url, String filepath, String filename) {
        try {
            Response response = OkHttpUtils.get().url(url).build().execute();
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }

            byte[] buf = new byte[2048];

            InputStream is = response.body().byteStream();
            // filepath names the target directory. mkdirs creates it along with any missing
            // parents, and its result is not checked, so a failure surfaces as an IOException when
            // the file is opened.
            File file = new File(filepath);
            if(!file.exists())
                file.mkdirs();
            File dirfile = new File(file, filename);
            // Replaces any existing file of the same name.
            FileOutputStream fos = new FileOutputStream(dirfile);
            int len = 0;
            // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            response.body().close();
            is.close();
            fos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Joins entries as key=value pairs separated by &, in the map's iteration order and without
     * URL encoding. For example, {a=1, b=2} gives "a=1&b=2", and a null or empty map gives an
     * empty string.
     */
    public static String format(Map<String, String> params) {
        if (params == null) return "";
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) builder.append("&");
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
        }
        return builder.toString();
    }

    // Same as format, but leaves the auth token out of the log output
    private static String formatForLog(Map<String, String> params) {
        // The copy is made only when the token is present, so the caller's map is never modified.
        if (params == null || !params.containsKey("X-AUTH-TOKEN")) return format(params);
        Map<String, String> copy = new HashMap<>(params);
        copy.remove("X-AUTH-TOKEN");
        return format(copy);
    }

}
