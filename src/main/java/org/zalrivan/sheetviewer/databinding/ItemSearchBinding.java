/*
 * Binds one item_search row, a carbon ConstraintLayout root with two text views found by
 * R.id.textSearchFirst and R.id.textSearchSecond. bind checks them in that order and throws
 * NullPointerException naming the missing one. Otherwise it casts the root and stores all three
 * views.
 */
package org.zalrivan.sheetviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import carbon.widget.ConstraintLayout;

import org.zalrivan.sheetviewer.R;

import utils.DeviceUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemSearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.textSearchFirst, the same id the paragraph item layout uses for its first
   * text.
   */
  public final TextView firstText;

  public final TextView secondText;

  public ItemSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textFirst,
      @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.firstText = textFirst;
    this.secondText = textSecond;
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textSearchFirst;
      TextView textFirst = (TextView) DeviceUtils.findChildViewById(rootView, R.id.textSearchFirst);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.textSearchSecond;
      TextView textSecond = (TextView) DeviceUtils.findChildViewById(rootView, R.id.textSearchSecond);
      if (textSecond == null) {
        break missingId;
      }

      // Reached only after both lookups succeed.
      return new ItemSearchBinding((ConstraintLayout) rootView, textFirst, textSecond);
    }
    // id holds whichever of the two text ids was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_search, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
