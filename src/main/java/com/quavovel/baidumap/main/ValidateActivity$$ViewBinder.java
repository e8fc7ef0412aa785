/*
 * ButterKnife binder that connects ValidateActivity's layout to its fields and click handlers.
 * bind looks up real_user, validate_code and get_code into tx_user, code and tx_code. It also
 * wires get_code to getValidateCode and validate to validate through DebouncingOnClickListener,
 * which drops rapid repeat clicks. unbind only nulls the three field references.
 */
package com.quavovel.baidumap.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavovel.baidumap.R;

public class ValidateActivity$$ViewBinder<T extends ValidateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent from the layout, so
    // bind fails fast.
    view = finder.findRequiredView(source, R.id.real_user, "field 'tx_user'");
    target.tx_user = finder.castView(view, R.id.real_user, "field 'tx_user'");
    view = finder.findRequiredView(source, R.id.validate_code, "field 'code'");
    target.code = finder.castView(view, R.id.validate_code, "field 'code'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'tx_code' and method 'getValidateCode'");
    target.tx_code = finder.castView(view, R.id.get_code, "field 'tx_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getValidateCode();
      }
    });
    view = finder.findRequiredView(source, R.id.validate, "method 'validate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.validate();
      }
    });
  }

  /**
   * The click listeners stay attached; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.tx_user = null;
    target.code = null;
    target.tx_code = null;
  }
}
