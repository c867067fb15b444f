/*
 * Binds the fragment_label_list layout. bind looks up a recycler view under
 * R.id.recyclerViewLabels and then a toolbar, and exposes the recycler view together with the
 * LinearLayout root. A missing view stops bind with a NullPointerException naming its resource.
 */
package org.zalrivan.sheetviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.zalrivan.sheetviewer.R;

import utils.DeviceUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentLabelListBinding implements ViewBinding {
  /**
   * Found under R.id.recyclerViewLabels, a different id from the one the edit-label layout uses
   * for its list.
   */
  public final RecyclerView recyclerView;

  public final LinearLayout rootView;

  public FragmentLabelListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentLabelListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler view is checked before the toolbar, so it is the one reported when both are
      // missing.
      id = R.id.recyclerViewLabels;
      RecyclerView recyclerView =
          (RecyclerView) DeviceUtils.findChildViewById(rootView, R.id.recyclerViewLabels);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) DeviceUtils.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed.
      return new FragmentLabelListBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so bind receives the layout's own root.
    return bind(inflater.inflate(R.layout.fragment_label_list, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
