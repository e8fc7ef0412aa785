/* Stand-in for Glide (served only as an AAR): loads an image from a URL into an ImageView. */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
