/*
 * Receives the reply to the command resent on the third poll. Both outcomes are ignored, so
 * polling alone decides the reported result.
 */
package com.quavovel.baidumap.ui.service;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

class ResendCallback extends StringCallback {
    final FeedbackCallback feedbackCallback;

    ResendCallback(FeedbackCallback feedbackCallback) {
        this.feedbackCallback = feedbackCallback;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(String response, int id) {
    }
}
