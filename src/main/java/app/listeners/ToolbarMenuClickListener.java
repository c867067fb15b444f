/*
 * Click listener for two MainActivity toolbar actions, selected by the type code. Type 0 opens a
 * text-input dialog whose entry goes to a SearchSubmitListener. Any other type builds a MenuPopup
 * by the activity's second image and positions it from screen geometry: it measures the popup,
 * compares its height with the room below the anchor, then picks gravity, offsets and, in the side
 * case, slide animations, all mirrored for right-to-left layouts.
 */
package app.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.blankj.utilcode.util.SizeUtils;

import org.zalrivan.sheetviewer.AboutPopupClickListener;
import org.zalrivan.sheetviewer.LightThemeTextStyle;
import org.zalrivan.sheetviewer.MainActivity;
import org.zalrivan.sheetviewer.MenuPopup;
import org.zalrivan.sheetviewer.SearchSubmitListener;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

// Toolbar menu listeners extracted from MainActivity.initView inline lambdas.
public final class ToolbarMenuClickListener implements View.OnClickListener {
    /**
     * 0 for the input dialog; every other value for the popup menu.
     */
    public final int type;
    public final MainActivity activity;
    public ToolbarMenuClickListener(final MainActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Stays null unless the right-to-left check below sets it; null falls back to sliding out
        // to the right.
        TranslationConfig dismissDirection = null;
        switch (this.type) {
            case 0: {
                final MainActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final MaterialDialog builder = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                final Integer hintRes = 2131689541;
                final SearchSubmitListener callback = new SearchSubmitListener(activity);
                // 1 is InputType.TYPE_CLASS_TEXT, which is plain single-line text. The callback
                // runs when the positive button is pressed, and an empty field can't be confirmed.
                DialogInputExtKt.input(builder, null, hintRes, null, null, 1, null, true, false, callback);
                builder.positiveButton(2131689507, null, null);
                builder.negativeButton(2131689503, null, null);
                builder.show();
                return;
            }
            default: {
                final MainActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                final AboutPopupClickListener clickListener = AboutPopupClickListener.INSTANCE;
                final MenuPopup popup = new MenuPopup(activity2, clickListener, LightThemeTextStyle.INSTANCE);
                final View anchor = activity2.getBinding().secondImage;
                // getLocationOnScreen fills this with the anchor's x and y in screen pixels; only
                // y is used.
                final int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Measuring with 0, 0 (UNSPECIFIED for both dimensions) gives the popup's natural
                // height before it is shown, which the room check needs.
                popup.getContentView().measure(0, 0);
                final WindowManager windowManager = (WindowManager) popup.getContext().getSystemService(Context.WINDOW_SERVICE);
                int screenHeight;
                if (windowManager == null) {
                    // A height of -1 makes the room check fail for any anchor below the status
                    // bar, sending the popup beside the anchor.
                    screenHeight = -1;
                }
                else {
                    final Point point = new Point();
                    windowManager.getDefaultDisplay().getSize(point);
                    screenHeight = point.y;
                }
                final int anchorY = location[1];
                final Resources system = Resources.getSystem();
                // The status bar height is subtracted from the anchor's y in the check below.
                // Example: screen height 2000, anchor y 1900 and status bar 60 leave 2000 - 1840 =
                // 160 px, so a popup measured at 300 px goes beside the anchor.
                final int identifier = system.getIdentifier("status_bar_height", "dimen", "android");
                // Not enough room between the anchor and the bottom of the screen: place the popup beside the anchor
                if (screenHeight - (anchorY - system.getDimensionPixelSize(identifier)) < popup.getContentView().getMeasuredHeight()) {
                    if (anchor.getContext().getResources().getConfiguration().getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
                        // 51 is Gravity.TOP | Gravity.LEFT (0x30 | 0x03); 53 used in the mirrored
                        // branch is TOP | RIGHT.
                        popup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, 51);
                        final int width = anchor.getWidth();
                        // The shift is the anchor's width plus a 10dp gap; a 48 px anchor at
                        // density 2 gives 48 + 20 = 68 px.
                        final int offsetX = SizeUtils.dp2px(10) + width;
                        popup.setOffsetX(offsetX);
                        final int offsetY = SizeUtils.dp2px(24);
                        popup.setOffsetY(offsetY);
                    }
                    else {
                        popup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, 53);
                        final int width = anchor.getWidth();
                        // Same magnitude as the left-to-right case, negated so the shift goes the
                        // other way.
                        final int offsetX = -(SizeUtils.dp2px(10) + width);
                        popup.setOffsetX(offsetX);
                        final int offsetY = SizeUtils.dp2px(24);
                        popup.setOffsetY(offsetY);
                    }
                    final AnimationHelper.AnimationBuilder showBuilder = AnimationHelper.asAnimation();
                    showBuilder.withAlpha(AlphaConfig.IN);
                    final TranslationConfig right = TranslationConfig.FROM_RIGHT;
                    final TranslationConfig showDirection;
                    // Slides in from the right under RTL; a null showDirection selects FROM_LEFT
                    // below.
                    if (popup.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        showDirection = right;
                    }
                    else {
                        showDirection = null;
                    }
                    showBuilder.withTranslation((showDirection == null) ? TranslationConfig.FROM_LEFT : showDirection);
                    final Animation showAnimation = showBuilder.toShow();
                    showAnimation.setInterpolator(new DecelerateInterpolator());
                    showAnimation.setDuration(100L);
                    popup.setShowAnimation(showAnimation);
                    final AnimationHelper.AnimationBuilder dismissBuilder = AnimationHelper.asAnimation();
                    dismissBuilder.withAlpha(AlphaConfig.OUT);
                    final TranslationConfig left = TranslationConfig.TO_LEFT;
                    if (popup.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        dismissDirection = left;
                    }
                    // Dismiss keeps moving in the entry direction: in from the right and out left
                    // under RTL, in from the left and out right otherwise.
                    dismissBuilder.withTranslation((dismissDirection != null) ? dismissDirection : TranslationConfig.TO_RIGHT);
                    final Animation dismissAnimation = dismissBuilder.toDismiss();
                    dismissAnimation.setInterpolator(new DecelerateInterpolator());
                    dismissAnimation.setDuration(100L);
                    popup.setDismissAnimation(dismissAnimation);
                }
                else if (anchor.getContext().getResources().getConfiguration().getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
                    popup.setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, 53);
                    final int offsetX = SizeUtils.dp2px(10);
                    popup.setOffsetX(offsetX);
                }
                else {
                    // RTL swaps to TOP | LEFT and negates the offset, mirroring the layout.
                    popup.setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, 51);
                    final int offsetX = -SizeUtils.dp2px(10);
                    popup.setOffsetX(offsetX);
                }
                popup.showPopupWindow(anchor);
                return;
            }
        }
    }
}
