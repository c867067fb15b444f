/*
 * Binds the activity_edit_paragraph layout. inflate inflates it detached, and bind looks up the
 * app bar, the text editor, an image and the toolbar by id, failing on the first one it does not
 * find. The edit text, the image found under R.id.imageEditFirst and the root LinearLayout are
 * exposed as fields.
 */
package org.zalrivan.sheetviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import org.zalrivan.sheetviewer.R;

import utils.DeviceUtils;

import androidx.viewbinding.ViewBinding;

public final class ActivityEditParagraphBinding implements ViewBinding {
  public final EditText editText;

  /**
   * Filled from the view with id R.id.imageEditFirst, which the constructor receives as
   * imageFirst.
   */
  public final ImageView firstImage;

  public final LinearLayout rootView;

  public ActivityEditParagraphBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayoutFirst, @NonNull EditText editText,
      @NonNull ImageView imageFirst, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.editText = editText;
    this.firstImage = imageFirst;
  }

  @NonNull
  public static ActivityEditParagraphBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the error path reports the view that failed.
    int id;
    missingId: {
      id = R.id.appBarLayoutFirst;
      AppBarLayout appBarLayoutFirst =
          (AppBarLayout) DeviceUtils.findChildViewById(rootView, R.id.appBarLayoutFirst);
      if (appBarLayoutFirst == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) DeviceUtils.findChildViewById(rootView, R.id.editText);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageEditFirst;
      ImageView imageFirst = (ImageView) DeviceUtils.findChildViewById(rootView, R.id.imageEditFirst);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) DeviceUtils.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null; the root cast can still throw
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityEditParagraphBinding((LinearLayout) rootView, appBarLayoutFirst, editText,
          imageFirst, toolbar);
    }
    // Runs only after a break; id then names the first missing view in the order app bar, edit
    // text, image, toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityEditParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent with attachToRoot false returns the layout's own root, which is what
    // bind expects to cast.
    return bind(inflater.inflate(R.layout.activity_edit_paragraph, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
