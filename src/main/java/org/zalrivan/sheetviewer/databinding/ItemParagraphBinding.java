/*
 * Binds one item_paragraph row: a carbon ConstraintLayout root with four images, a
 * FitWidthImageView and two text views. bind looks up seven children in a fixed order and throws
 * NullPointerException naming the first missing one. Only after all are found does it cast the
 * root and fill the fields. The text views use the same ids as the search item layout,
 * R.id.textSearchFirst and R.id.textSearchSecond.
 */
package org.zalrivan.sheetviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import carbon.custom.FitWidthImageView;
import carbon.widget.ConstraintLayout;

import org.zalrivan.sheetviewer.R;

import utils.DeviceUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemParagraphBinding implements ViewBinding {
  /**
   * Found under R.id.imageFirst.
   */
  public final ImageView firstImage;

  /**
   * The root must be an instance of carbon.widget.ConstraintLayout, since that is the type the
   * cast in bind checks.
   */
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.imageFitWidth and cast to FitWidthImageView.
   */
  public final FitWidthImageView fitWidthImage;

  /**
   * Found under R.id.imageParagraphSecond.
   */
  public final ImageView secondImage;

  /**
   * Found under R.id.imageSecond, so the view whose id says second lands here, while secondImage
   * comes from R.id.imageParagraphSecond.
   */
  public final ImageView thirdImage;

  /**
   * Found under R.id.imageParagraphFourth.
   */
  public final ImageView fourthImage;

  public final TextView firstText;

  public final TextView secondText;

  public ItemParagraphBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFirst,
      @NonNull FitWidthImageView fitWidthImage, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird, @NonNull ImageView imageFourth, @NonNull TextView textFirst,
      @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.firstImage = imageFirst;
    this.fitWidthImage = fitWidthImage;
    this.secondImage = imageSecond;
    this.thirdImage = imageThird;
    this.fourthImage = imageFourth;
    this.firstText = textFirst;
    this.secondText = textSecond;
  }

  @NonNull
  public static ItemParagraphBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matches the constructor's parameter order, so the first missing view in that
    // order is the one reported.
    missingId: {
      id = R.id.imageFirst;
      ImageView imageFirst = (ImageView) DeviceUtils.findChildViewById(rootView, R.id.imageFirst);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.imageFitWidth;
      FitWidthImageView fitWidthImage =
          (FitWidthImageView) DeviceUtils.findChildViewById(rootView, R.id.imageFitWidth);
      if (fitWidthImage == null) {
        break missingId;
      }

      id = R.id.imageParagraphSecond;
      ImageView imageSecond =
          (ImageView) DeviceUtils.findChildViewById(rootView, R.id.imageParagraphSecond);
      if (imageSecond == null) {
        break missingId;
      }

      // This lookup fills imageThird, which the constructor stores in thirdImage.
      id = R.id.imageSecond;
      ImageView imageThird = (ImageView) DeviceUtils.findChildViewById(rootView, R.id.imageSecond);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.imageParagraphFourth;
      ImageView imageFourth =
          (ImageView) DeviceUtils.findChildViewById(rootView, R.id.imageParagraphFourth);
      if (imageFourth == null) {
        break missingId;
      }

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

      // All seven children exist at this point; the root cast is the last check.
      return new ItemParagraphBinding((ConstraintLayout) rootView, imageFirst, fitWidthImage,
          imageSecond, imageThird, imageFourth, textFirst, textSecond);
    }
    // For example, a row lacking R.id.textSearchSecond passes six lookups and then reports that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_paragraph, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
