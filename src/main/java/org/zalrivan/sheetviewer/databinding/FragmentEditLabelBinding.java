/*
 * Binds the fragment_edit_label layout, a RelativeLayout with an app bar, a recycler view found by
 * R.id.recyclerViewEdit and a toolbar. bind looks them up in that order and throws
 * NullPointerException naming the first one missing. inflate supplies a detached tree.
 */
package org.zalrivan.sheetviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import org.zalrivan.sheetviewer.R;

import utils.DeviceUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentEditLabelBinding implements ViewBinding {
  /**
   * Holds the view found under R.id.recyclerViewEdit; the constructor receives it as recyclerView.
   */
  public final RecyclerView rvLabels;

  public final RelativeLayout rootView;

  public final Toolbar toolbar;

  public FragmentEditLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayoutFirst, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvLabels = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentEditLabelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below.
    missingId: {
      id = R.id.appBarLayoutFirst;
      AppBarLayout appBarLayoutFirst =
          (AppBarLayout) DeviceUtils.findChildViewById(rootView, R.id.appBarLayoutFirst);
      if (appBarLayoutFirst == null) {
        break missingId;
      }

      id = R.id.recyclerViewEdit;
      RecyclerView recyclerView =
          (RecyclerView) DeviceUtils.findChildViewById(rootView, R.id.recyclerViewEdit);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) DeviceUtils.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all three views are found; the RelativeLayout cast may still throw
      // ClassCastException.
      return new FragmentEditLabelBinding((RelativeLayout) rootView, appBarLayoutFirst,
          recyclerView, toolbar);
    }
    // id names the failed lookup, for example R.id.recyclerViewEdit when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentEditLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_edit_label, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
