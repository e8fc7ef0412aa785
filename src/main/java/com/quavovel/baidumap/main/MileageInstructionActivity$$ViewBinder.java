/*
 * Connects MileageInstructionActivity's views for ButterKnife. bind looks up the required webview
 * and know views, assigns the WebView field and routes clicks on know to target.know. unbind
 * clears only the webView field.
 */
package com.quavovel.baidumap.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quavovel.baidumap.R;

public class MileageInstructionActivity$$ViewBinder<T extends MileageInstructionActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.know, "method 'know'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is cast to Button to match know's parameter type.
        target.know(
          finder.<Button>castParam(p0, "doClick", 0, "know", 0)
        );
      }
    });
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
