// Stand-in for com.zhy.http.okhttp (okhttputils), which no registry serves; written from the
// app's calls and handing on to OkHttp.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Posts a UTF-8 form, or a multipart form once a file has been added. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    /** The file is read only when the request is sent. */
    public PostFormBuilder addFile(String partName, String fileName, File file) {
        files.add(new FileInput(partName, fileName, file));
        return this;
    }

    @Override
    public RequestCall build() {
        // The body goes out unwrapped. okhttputils wraps the request body to report upload
        // progress through the callback's inProgress, which this stub never calls for posts.
        RequestBody body = files.isEmpty() ? formBody() : multipartBody();
        return new RequestCall(newRequestBuilder().post(body).build());
    }

    private RequestBody formBody() {
        FormBody.Builder builder = new FormBody.Builder(Charset.forName("UTF-8"));
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.add(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    private RequestBody multipartBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addFormDataPart(param.getKey(), param.getValue());
        }
        for (FileInput input : files) {
            RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(input.fileName)), input.file);
            builder.addFormDataPart(input.partName, input.fileName, fileBody);
        }
        return builder.build();
    }

    private static String guessMimeType(String fileName) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        return type != null ? type : "application/octet-stream";
    }

    private static class FileInput {
        final String partName;
        final String fileName;
        final File file;

        FileInput(String partName, String fileName, File file) {
            this.partName = partName;
            this.fileName = fileName;
            this.file = file;
        }
    }
}
