/* Stand-in for Glide (served only as an AAR): starts a load. */
package com.bumptech.glide;

import android.net.Uri;

public final class RequestManager {
    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }

    public RequestBuilder load(Uri uri) {
        return new RequestBuilder(uri == null ? null : uri.toString());
    }
}
