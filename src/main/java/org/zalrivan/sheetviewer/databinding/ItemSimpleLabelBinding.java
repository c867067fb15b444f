/*
 * Binds one item_simple_label row: it casts the root to LinearLayout, finds a single text view
 * under R.id.textView, and throws NullPointerException naming that id when it is absent.
 */
package org.zalrivan.sheetviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.zalrivan.sheetviewer.R;

import utils.DeviceUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemSimpleLabelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView textView;

  public ItemSimpleLabelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public static ItemSimpleLabelBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type throws ClassCastException even
    // when the text view exists.
    LinearLayout container = (LinearLayout) rootView;

    TextView textView;

    // With only one lookup there is no labeled block, and the error path passes R.id.textView to
    // getResourceName directly.
    textView = (TextView) DeviceUtils.findChildViewById(rootView, R.id.textView);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast root is passed both as the root and as the container argument.
    return new ItemSimpleLabelBinding(container, container, textView);
  }

  @NonNull
  public static ItemSimpleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_simple_label, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
