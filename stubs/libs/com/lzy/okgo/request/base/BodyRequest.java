// Stand-in for OkGo 3.x (com.lzy.okgo): request with a body (JSON, file, form or multipart).
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.get("application/json;charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    protected final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();
    protected boolean isMultipart;
    protected boolean isSpliceUrl;
    protected String json;
    protected File file;

    protected BodyRequest(String url) {
        super(url);
    }

    /** With true, form multipart/form-data even when no file is added. */
    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    /** With true, the parameters go into the url's query instead of the body. */
    public R isSpliceUrl(boolean isSpliceUrl) {
        this.isSpliceUrl = isSpliceUrl;
        return (R) this;
    }

    /** Sends the text as an application/json body. */
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R upJson(org.json.JSONObject jsonObject) {
        this.json = jsonObject == null ? null : jsonObject.toString();
        return (R) this;
    }

    /** Sends the file's bytes as the whole body. */
    public R upFile(File file) {
        this.file = file;
        return (R) this;
    }

    /** Adds a file part; the body becomes multipart. */
    public R params(String key, File file) {
        if (key != null && file != null) {
            List<File> list = fileParams.get(key);
            if (list == null) {
                list = new ArrayList<>();
                fileParams.put(key, list);
            }
            list.add(file);
        }
        return (R) this;
    }

    /** Adds every file as a part under the same name; the body becomes multipart. */
    public R addFileParams(String key, List<File> files) {
        if (files != null) {
            for (File f : files) {
                params(key, f);
            }
        }
        return (R) this;
    }

    protected RequestBody generateBody() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (file != null) {
            return RequestBody.create(mediaTypeOf(file), file);
        }
        if (isMultipart || !fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            int parts = 0;
            if (!isSpliceUrl) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    builder.addFormDataPart(e.getKey(), e.getValue());
                    parts++;
                }
            }
            for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
                for (File f : e.getValue()) {
                    builder.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mediaTypeOf(f), f));
                    parts++;
                }
            }
            if (parts == 0) {
                // a multipart body needs at least one part
                return RequestBody.create(null, new byte[0]);
            }
            return builder.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        if (!isSpliceUrl) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        return form.build();
    }

    protected HttpUrl requestUrl() {
        return isSpliceUrl ? urlWithParams() : HttpUrl.get(url);
    }

    private static MediaType mediaTypeOf(File f) {
        String type = URLConnection.guessContentTypeFromName(f.getName());
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType == null ? OCTET_STREAM : mediaType;
    }
}
