/*
 * Binds one item_label row, whose root is a SwipeMenuLayout from the swipemenulib library
 * containing a check box, an edit text, two images and a FrameLayout under R.id.swipeDelete. bind
 * requires all five children and throws NullPointerException naming the first one missing. The
 * root is stored twice, as rootView and as swipeContent, so both fields point at the same object.
 */
package org.zalrivan.sheetviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import org.zalrivan.sheetviewer.R;

import utils.DeviceUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemLabelBinding implements ViewBinding {
  public final CheckBox checkBox;

  public final EditText editText;

  /**
   * Holds the view found under R.id.imageFirst; the constructor receives it as imageFirst.
   */
  public final ImageView ivAdd;

  public final SwipeMenuLayout rootView;

  /**
   * Holds the view found under R.id.imageSecond.
   */
  public final ImageView secondImage;

  /**
   * When built through bind, this is always the same object as rootView, because bind passes the
   * cast root for both arguments.
   */
  public final SwipeMenuLayout swipeContent;

  public ItemLabelBinding(@NonNull SwipeMenuLayout rootView, @NonNull CheckBox checkBox,
      @NonNull EditText editText, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull SwipeMenuLayout swipeContent, @NonNull FrameLayout swipeDelete) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editText = editText;
    this.ivAdd = imageFirst;
    this.secondImage = imageSecond;
    this.swipeContent = swipeContent;
  }

  /**
   * The lookup order is checkBox, editText, imageFirst, imageSecond, swipeDelete. The root cast
   * sits between the last two, so a root that is not a SwipeMenuLayout throws ClassCastException
   * before swipeDelete is looked up.
   */
  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so the error message names the failing view.
      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) DeviceUtils.findChildViewById(rootView, R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) DeviceUtils.findChildViewById(rootView, R.id.editText);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageFirst;
      ImageView imageFirst = (ImageView) DeviceUtils.findChildViewById(rootView, R.id.imageFirst);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.imageSecond;
      ImageView imageSecond = (ImageView) DeviceUtils.findChildViewById(rootView, R.id.imageSecond);
      if (imageSecond == null) {
        break missingId;
      }

      SwipeMenuLayout swipeContent = (SwipeMenuLayout) rootView;

      id = R.id.swipeDelete;
      FrameLayout swipeDelete = (FrameLayout) DeviceUtils.findChildViewById(rootView, R.id.swipeDelete);
      if (swipeDelete == null) {
        break missingId;
      }

      // swipeContent is passed both as the root argument and as the swipe content argument.
      return new ItemLabelBinding(swipeContent, checkBox, editText, imageFirst,
          imageSecond, swipeContent, swipeDelete);
    }
    // id here is always one of the five child ids, since the root cast has no id of its own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no parent and not attached, so bind receives the SwipeMenuLayout
    // root itself.
    return bind(inflater.inflate(R.layout.item_label, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
