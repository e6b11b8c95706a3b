/*
 * Stand-in for RxEasyHttp's BaseBodyRequest (library not served here): a form-encoded body, or a
 * multipart body (string params as fields, each file as a part under its key) once a file is given.
 * Upload progress is not reported: every progress callback the app passes is empty.
 */
package com.zhouyou.http.request;

import com.zhouyou.http.body.ProgressResponseCallBack;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Queues file parts from both params overloads and, at send time, posts a form body or, once any
 * file is queued, a multipart body; the callBack arguments of both overloads are ignored, unlike
 * RxEasyHttp, which wraps file bodies so the callback reports upload progress.
 */
public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {

    private static final class FilePart {
        final String key;
        final File file;
        final String fileName;

        FilePart(String key, File file, String fileName) {
            this.key = key;
            this.file = file;
            this.fileName = fileName;
        }
    }

    private final List<FilePart> files = new ArrayList<>();

    public BaseBodyRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file, String fileName, ProgressResponseCallBack callBack) {
        files.add(new FilePart(key, file, fileName));
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> fileList, ProgressResponseCallBack callBack) {
        if (fileList != null) {
            for (File file : fileList) {
                files.add(new FilePart(key, file, file.getName()));
            }
        }
        return (R) this;
    }

    @Override
    protected Request buildRequest(HttpUrl absoluteUrl) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (FilePart part : files) {
                String type = URLConnection.guessContentTypeFromName(part.fileName);
                RequestBody fileBody = RequestBody.create(
                        MediaType.parse(type != null ? type : "application/octet-stream"), part.file);
                multipart.addFormDataPart(part.key, part.fileName, fileBody);
            }
            body = multipart.build();
        }
        return new Request.Builder().url(absoluteUrl).post(body).build();
    }
}
