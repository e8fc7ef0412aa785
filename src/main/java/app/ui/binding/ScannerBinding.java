/*
 * Binds the scanner layout. inflate builds the view tree and passes it to bind, which finds a
 * button and a DecoratedBarcodeView from the journeyapps scanner library among the root's
 * children, then casts the root to RelativeLayout. A missing child raises a NullPointerException
 * naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ScannerBinding implements ViewBinding {
  @NonNull private final RelativeLayout root;

  @NonNull public final Button scanButton;

  @NonNull public final DecoratedBarcodeView barcodeView;

  private ScannerBinding(@NonNull RelativeLayout rootView, @NonNull Button scanButton,
      @NonNull DecoratedBarcodeView barcodeView) {
    this.root = rootView;
    this.scanButton = scanButton;
    this.barcodeView = barcodeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout parameters.
    // Attaching is done next, only when asked, and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named scanButton but the id searched is scanHintButton. Error messages report
      // the id's resource name, not the field name.
      id = ViewIds2.scanHintButton;
      Button scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      // The barcode view is checked second, so when both views are absent only the button's id is
      // reported.
      id = ViewIds2.barcodeScanner;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      return new ScannerBinding((RelativeLayout) rootView, scanButton, barcodeView);
    }
    // getResourceName renders the failing id as package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
