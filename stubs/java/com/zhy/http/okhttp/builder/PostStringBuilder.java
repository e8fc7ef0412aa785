/* Stand-in for zhy okhttputils 2.6 (not served): a POST whose body is a string of a media type. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder {
    private static final MediaType PLAIN = MediaType.get("text/plain;charset=utf-8");

    private String url;
    private String content;
    private MediaType mediaType = PLAIN;

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        // Null content becomes an empty body here, while the library rejects null content with an
        // exception.
        RequestBody body = RequestBody.create(content == null ? "" : content, mediaType);
        return new RequestCall(new Request.Builder().url(url).post(body).build());
    }
}
