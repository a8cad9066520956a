package com.bytedance.retrofit2.mime;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Stand-in for the maker's HTTP client's multipart body, handed on to okhttp3's MultipartBody so
 * that square's retrofit2 sends it as a request body.
 */
public class MultipartTypedOutput extends RequestBody {
    private final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private MultipartBody body;

    public void addPart(String name, TypedFile file) {
        builder.addFormDataPart(name, file.file.getName(),
                RequestBody.create(MediaType.parse(file.mimeType), file.file));
        body = null;
    }

    private MultipartBody body() {
        if (body == null) {
            body = builder.build();
        }
        return body;
    }

    @Override
    public MediaType contentType() {
        return body().contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body().contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body().writeTo(sink);
    }
}
