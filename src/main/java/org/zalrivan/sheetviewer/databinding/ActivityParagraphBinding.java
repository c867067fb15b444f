/*
 * Binds the activity_paragraph layout: a LinearLayout root with an app bar, an image found by
 * R.id.imageParagraphPage, a recycler view and a toolbar. bind looks these up in that order and
 * throws on the first missing one. The constructor keeps the image, the recycler view, the toolbar
 * and the root in fields for callers.
 */
package org.zalrivan.sheetviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import org.zalrivan.sheetviewer.R;

import utils.DeviceUtils;

import androidx.viewbinding.ViewBinding;

public final class ActivityParagraphBinding implements ViewBinding {
  /**
   * Holds the view with id R.id.imageParagraphPage, which the constructor receives as imageFirst.
   */
  public final ImageView firstImage;

  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * The same Toolbar instance that bind found under R.id.toolbar.
   */
  public final Toolbar toolbar;

  public ActivityParagraphBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayoutFirst, @NonNull ImageView imageFirst,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstImage = imageFirst;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityParagraphBinding bind(@NonNull View rootView) {
    // Records each id just before its lookup, so the error message can name the view that failed.
    int id;
    missingId: {
      id = R.id.appBarLayoutFirst;
      AppBarLayout appBarLayoutFirst =
          (AppBarLayout) DeviceUtils.findChildViewById(rootView, R.id.appBarLayoutFirst);
      if (appBarLayoutFirst == null) {
        break missingId;
      }

      id = R.id.imageParagraphPage;
      ImageView imageFirst =
          (ImageView) DeviceUtils.findChildViewById(rootView, R.id.imageParagraphPage);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView =
          (RecyclerView) DeviceUtils.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) DeviceUtils.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four views exist; the LinearLayout cast is the last check.
      return new ActivityParagraphBinding((LinearLayout) rootView, appBarLayoutFirst, imageFirst,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the returned root is the layout's own top-level
    // view and not a container.
    return bind(inflater.inflate(R.layout.activity_paragraph, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
