/*
 * Binds the views of the activity_about_app layout to typed fields so callers can reach them
 * without repeated id lookups. inflate builds the view tree from the layout and passes its root to
 * bind. bind looks up eight child views by id in a fixed order and stops at the first one it
 * cannot find. When every lookup succeeds, bind passes the views to the constructor, and getRoot
 * later returns the same root view that bind cast and stored.
 */
package org.zalrivan.sheetviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import org.zalrivan.sheetviewer.R;

import utils.DeviceUtils;

import androidx.viewbinding.ViewBinding;

public final class ActivityAboutAppBinding implements ViewBinding {
  public final TextView fifthText;

  public final TextView firstText;

  /**
   * Holds the view passed to bind after its cast to RelativeLayout; getRoot returns this exact
   * object.
   */
  public final RelativeLayout rootView;

  public final TextView fourthText;

  public final TextView secondText;

  /**
   * Parameters after the root follow bind's lookup order, so a caller building an instance
   * directly must pass the views in this positional order.
   */
  public ActivityAboutAppBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView imageFirst,
      @NonNull LinearLayout linearLayoutFirst, @NonNull Toolbar toolbar,
      @NonNull TextView fifthText, @NonNull TextView firstText, @NonNull TextView fourthText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so after a break it names the
    // view that came back null.
    int id;
    missingId: {
      id = R.id.appBarLayoutFirst;
      AppBarLayout appBarLayoutFirst =
          (AppBarLayout) DeviceUtils.findChildViewById(rootView, R.id.appBarLayoutFirst);
      if (appBarLayoutFirst == null) {
        // Leaving the labeled block skips construction and falls through to the error path, with
        // id still set to R.id.appBarLayoutFirst.
        break missingId;
      }

      id = R.id.imageAboutFirst;
      ImageView imageFirst = (ImageView) DeviceUtils.findChildViewById(rootView, R.id.imageAboutFirst);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.linearLayoutFirst;
      LinearLayout linearLayoutFirst =
          (LinearLayout) DeviceUtils.findChildViewById(rootView, R.id.linearLayoutFirst);
      if (linearLayoutFirst == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) DeviceUtils.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fifthText;
      TextView fifthText = (TextView) DeviceUtils.findChildViewById(rootView, R.id.fifthText);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = (TextView) DeviceUtils.findChildViewById(rootView, R.id.firstText);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = (TextView) DeviceUtils.findChildViewById(rootView, R.id.fourthText);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = (TextView) DeviceUtils.findChildViewById(rootView, R.id.secondText);
      if (secondText == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityAboutAppBinding((RelativeLayout) rootView, appBarLayoutFirst, imageFirst,
          linearLayoutFirst, toolbar, fifthText, firstText, fourthText, secondText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns a detached tree whose root is
    // the layout's top-level view, which bind then casts.
    return bind(inflater.inflate(R.layout.activity_about_app, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
