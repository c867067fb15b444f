/*
 * Binds the activity_main layout, a ConstraintLayout holding a floating action button, two images,
 * a loading container, a recycler view and a toolbar. bind resolves them one id at a time in that
 * order and aborts at the first missing view with a NullPointerException naming it. inflate
 * produces the detached tree that bind consumes, and getRoot returns the cast root.
 */
package org.zalrivan.sheetviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import carbon.custom.LoadingLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.zalrivan.sheetviewer.R;

import utils.DeviceUtils;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Looked up with the underscore id R.id.floating_button, unlike the camel-case ids of the other
   * views.
   */
  public final FloatingActionButton floatingButton;

  public final ConstraintLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  /**
   * A LoadingLayout from the carbon.custom package; the cast in bind throws ClassCastException if
   * the view with that id has another class.
   */
  public final LoadingLayout loadingContainer;

  public final RecyclerView recyclerView;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton floatingButton, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull LoadingLayout loadingContainer,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.floatingButton = floatingButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.loadingContainer = loadingContainer;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; when two views are missing, only the first in this order is
    // reported.
    missingId: {
      id = R.id.floating_button;
      FloatingActionButton floatingButton =
          (FloatingActionButton) DeviceUtils.findChildViewById(rootView, R.id.floating_button);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = (ImageView) DeviceUtils.findChildViewById(rootView, R.id.firstImage);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = (ImageView) DeviceUtils.findChildViewById(rootView, R.id.secondImage);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      LoadingLayout loadingContainer =
          (LoadingLayout) DeviceUtils.findChildViewById(rootView, R.id.loadingContainer);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView =
          (RecyclerView) DeviceUtils.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The toolbar is checked last, so its absence surfaces only after the other five views are
      // found.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) DeviceUtils.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast is deferred until here, so a wrong root type never masks a missing-view
      // error.
      return new ActivityMainBinding((ConstraintLayout) rootView, floatingButton, firstImage,
          secondImage, loadingContainer, recyclerView, toolbar);
    }
    // Reached only through a break; for example, if R.id.secondImage is absent, id equals
    // R.id.secondImage and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
