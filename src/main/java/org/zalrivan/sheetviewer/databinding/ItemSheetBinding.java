/*
 * Binds one item_sheet row, a carbon ConstraintLayout root with three images and four text views.
 * bind resolves the first, second and third images, then the texts in the order first, fourth,
 * second, third, and throws NullPointerException naming the first missing view. The constructor's
 * parameters follow that lookup order, while its assignments map each text to its numbered field.
 */
package org.zalrivan.sheetviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import carbon.widget.ConstraintLayout;

import org.zalrivan.sheetviewer.R;

import utils.DeviceUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemSheetBinding implements ViewBinding {
  public final ImageView firstImage;

  public final TextView firstText;

  /**
   * Holds the view found under R.id.textFourth, passed as the constructor's textFourth argument,
   * which comes before textSecond.
   */
  public final TextView fourthText;

  public final TextView secondText;

  public final ImageView secondImage;

  public final TextView thirdText;

  public final ImageView thirdImage;

  public final ConstraintLayout rootView;

  /**
   * The text parameters are ordered first, fourth, second, third; a direct caller passing them in
   * numeric order would swap the second, third and fourth fields.
   */
  public ItemSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird, @NonNull TextView textFirst,
      @NonNull TextView textFourth, @NonNull TextView textSecond, @NonNull TextView textThird) {
    this.rootView = rootView;
    this.firstImage = imageFirst;
    this.secondImage = imageSecond;
    this.thirdImage = imageThird;
    this.firstText = textFirst;
    this.secondText = textSecond;
    this.thirdText = textThird;
    this.fourthText = textFourth;
  }

  @NonNull
  public static ItemSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first image uses R.id.imageSheetFirst, while the other two use R.id.imageSecond and
      // R.id.imageThird.
      id = R.id.imageSheetFirst;
      ImageView imageFirst = (ImageView) DeviceUtils.findChildViewById(rootView, R.id.imageSheetFirst);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.imageSecond;
      ImageView imageSecond = (ImageView) DeviceUtils.findChildViewById(rootView, R.id.imageSecond);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.imageThird;
      ImageView imageThird = (ImageView) DeviceUtils.findChildViewById(rootView, R.id.imageThird);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.textFirst;
      TextView textFirst = (TextView) DeviceUtils.findChildViewById(rootView, R.id.textFirst);
      if (textFirst == null) {
        break missingId;
      }

      // R.id.textFourth is checked before R.id.textSecond, so if both are missing the fourth is
      // the one reported.
      id = R.id.textFourth;
      TextView textFourth = (TextView) DeviceUtils.findChildViewById(rootView, R.id.textFourth);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.textSecond;
      TextView textSecond = (TextView) DeviceUtils.findChildViewById(rootView, R.id.textSecond);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.textThird;
      TextView textThird = (TextView) DeviceUtils.findChildViewById(rootView, R.id.textThird);
      if (textThird == null) {
        break missingId;
      }

      // Arguments follow the constructor's text order of first, fourth, second, third, so each
      // field gets the view with the matching id.
      return new ItemSheetBinding((ConstraintLayout) rootView, imageFirst, imageSecond, imageThird,
          textFirst, textFourth, textSecond, textThird);
    }
    // Reached only by a break, with id set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_sheet, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
