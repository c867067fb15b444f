/*
 * Binds the fragment_search layout, whose CoordinatorLayout root holds a MaterialSearchView from
 * the lapism search library and a toolbar. bind finds the search view first and then the toolbar,
 * throwing NullPointerException with the missing view's resource name. Only when both exist does
 * bind cast the root and build the binding.
 */
package org.zalrivan.sheetviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lapism.search.widget.MaterialSearchView;

import org.zalrivan.sheetviewer.R;

import utils.DeviceUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The cast in bind throws ClassCastException if the view under R.id.materialSearchView is of
   * another class.
   */
  public final MaterialSearchView materialSearchView;

  public final CoordinatorLayout rootView;

  public FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialSearchView materialSearchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.materialSearchView = materialSearchView;
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the error path below name the view that failed.
      id = R.id.materialSearchView;
      MaterialSearchView materialSearchView =
          (MaterialSearchView) DeviceUtils.findChildViewById(rootView, R.id.materialSearchView);
      if (materialSearchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) DeviceUtils.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSearchBinding((CoordinatorLayout) rootView, materialSearchView, toolbar);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_search, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
