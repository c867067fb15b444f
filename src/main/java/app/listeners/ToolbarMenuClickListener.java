package app.listeners;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;

import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.input.DialogInputExtKt$input$1;
import com.afollestad.materialdialogs.input.DialogInputExtKt$input$2;
import com.afollestad.materialdialogs.input.DialogInputExtKt$input$4;
import com.afollestad.materialdialogs.input.R$attr;
import com.afollestad.materialdialogs.input.R$layout;

import org.zalrivan.sheetviewer.MainActivity;
import org.zalrivan.sheetviewer.MainActivity$initView$5$1$1;
import org.zalrivan.sheetviewer.MainActivity$initView$6$1;
import org.zalrivan.sheetviewer.MainActivity$initView$6$2$1;

import animconfig.AlphaConfig;
import animconfig.AnimationBuilder;
import animconfig.DirectionConfig;
import animutils.AnimUtils;
import checks.ArgChecks;
import dialogs.ThemedDialog;
import input.InputFields;
import popuphost.PopupHost;
import properties.PropertyRef;
import ui.LayoutUtils;
import utils.DialogColors;
import utils.TextChangeWatcher;

import razerdp.basepopup.BasePopupWindow;
import razerdp.custom.ThreeDotListPopup;

// Toolbar menu listeners extracted from MainActivity.initView inline lambdas.
public final class ToolbarMenuClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0 opens the text-input dialog, and every other value opens the overflow
     * popup anchored at the more icon.
     */
    public final int type;
    public final MainActivity activity;
    public ToolbarMenuClickListener(final MainActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Declared outside the switch and left null on left-to-right layouts, where the dismiss
        // animation below falls back to RIGHT.
        DirectionConfig dismissDirection = null;
        switch (this.type) {
            case 0: {
                final MainActivity activity = this.activity;
                final PropertyRef[] delegatedProperties = MainActivity.delegatedProperties;
                ArgChecks.checkNotNullParameter(activity, "this$0");
                final ThemedDialog builder = new ThemedDialog(activity, null, 2);
                final Integer hintRes = 2131689541;
                final MainActivity$initView$5$1$1 callback = new MainActivity$initView$5$1$1(activity);
                final Integer customViewRes = R$layout.md_dialog_stub_input;
                if (customViewRes == null) {
                    throw new IllegalArgumentException("customView: You must specify a resource ID or literal value");
                }
                builder.config.put("md.custom_view_no_vertical_padding", Boolean.FALSE);
                builder.dialogLayout.getContentLayout().addCustomView(customViewRes, null, false, false, false);
                final DialogInputExtKt$input$1 inputCallback = new DialogInputExtKt$input$1(builder);
                builder.preShowListeners.add(inputCallback);
                if (!androidx.appcompat.widget.j_2.j(builder)) {
                    ThemedDialog.setPositiveButton(builder, android.R.string.ok, null, null, 6);
                }
                ThemedDialog.setPositiveButton(builder, null, null, new DialogInputExtKt$input$2(builder, callback), 3);
                builder.windowContext.getResources();
                InputFields.getInputField(builder);
                androidx.appcompat.widget.j_2.n(builder, WhichButton.POSITIVE, false);
                final Resources resources1 = builder.windowContext.getResources();
                final EditText text1 = InputFields.getInputField(builder);
                InputFields.getInputLayout(builder).setHint((hintRes != null) ? resources1.getString(hintRes.intValue()) : null);
                // 1 is InputType.TYPE_CLASS_TEXT, which is plain single-line text.
                text1.setInputType(1);
                DialogColors.INSTANCE.applyTextColors(text1, builder.windowContext, R$attr.md_color_content, R$attr.md_color_hint);
                final Typeface typeface = builder.bodyFont;
                // The body font is optional; without it the field keeps its default typeface.
                if (typeface != null) {
                    text1.setTypeface(typeface);
                }
                final EditText text2 = InputFields.getInputField(builder);
                final DialogInputExtKt$input$4 textChangedCallback = new DialogInputExtKt$input$4(builder, false, null, true, callback);
                // Fires on every edit of the field, not only when the dialog is confirmed.
                text2.addTextChangedListener(new TextChangeWatcher(textChangedCallback));
                ThemedDialog.setPositiveButton(builder, 2131689507, null, null, 6);
                ThemedDialog.setNegativeButton(builder, 2131689503, null, null, 6);
                builder.show();
                return;
            }
            default: {
                final MainActivity activity2 = this.activity;
                final PropertyRef[] delegatedProperties2 = MainActivity.delegatedProperties;
                ArgChecks.checkNotNullParameter(activity2, "this$0");
                final String[] items = new String[1];
                final String string = activity2.getResources().getString(2131689539);
                ArgChecks.checkNotNullValue(string, "resources.getString(resId)");
                items[0] = string;
                final MainActivity$initView$6$1 clickListener = MainActivity$initView$6$1.INSTANCE;
                final ThreeDotListPopup popup = new ThreeDotListPopup(activity2, items, clickListener);
                ThreeDotListPopup.z(popup, null, MainActivity$initView$6$2$1.INSTANCE, 1, null);
                final View anchor = activity2.getBinding().ivMore;
                // Filled with the anchor's screen coordinates; index 1 is the y used in the space
                // check.
                final int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Must run before the comparison below, which reads the measured height.
                popup.l.measure(0, 0);
                final WindowManager systemService = (WindowManager) popup.h.getSystemService("window");
                int y;
                // Without a window manager the screen height is -1. That makes the free space
                // negative for any anchor below the status bar, so the popup goes beside the
                // anchor.
                if (systemService == null) {
                    y = -1;
                }
                else {
                    final Point point = new Point();
                    systemService.getDefaultDisplay().getSize(point);
                    y = point.y;
                }
                final int anchorY = location[1];
                final Resources system = Resources.getSystem();
                // Free space is screen height minus (anchor y minus status bar height). Example:
                // screen 2000, anchor y 1900, status bar 80 gives 2000 - 1820 = 180 px, so a popup
                // measuring 300 px is placed beside the anchor.
                final int identifier = system.getIdentifier("status_bar_height", "dimen", "android");
                // Not enough room between the anchor and the bottom of the screen: place the popup beside the anchor
                if (y - (anchorY - system.getDimensionPixelSize(identifier)) < popup.l.getMeasuredHeight()) {
                    if (!LayoutUtils.isRtl(anchor.getContext())) {
                        // 51 is Gravity.TOP | Gravity.LEFT (48 | 3). The popup is shifted right by
                        // the anchor width plus 10 dp, and down by 24 dp.
                        popup.t(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, 51);
                        final int width = anchor.getWidth();
                        final int offsetX = LayoutUtils.dpToPx(10) + width;
                        popup.g.x = offsetX;
                        final int offsetY = LayoutUtils.dpToPx(24);
                        popup.g.y = offsetY;
                    }
                    else {
                        // 53 is Gravity.TOP | Gravity.RIGHT (48 | 5). The negative x mirrors the
                        // left-to-right shift for right-to-left layouts.
                        popup.t(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, 53);
                        final int width = anchor.getWidth();
                        final int offsetX = -(LayoutUtils.dpToPx(10) + width);
                        popup.g.x = offsetX;
                        final int offsetY = LayoutUtils.dpToPx(24);
                        popup.g.y = offsetY;
                    }
                    final PopupHost host = (PopupHost) popup.q;
                    host.getClass();
                    final AnimationBuilder showBuilder = new AnimationBuilder();
                    showBuilder.add(AlphaConfig.IN);
                    final DirectionConfig right = DirectionConfig.RIGHT;
                    final DirectionConfig showDirection;
                    // Show slides in from LEFT on left-to-right layouts and from RIGHT on
                    // right-to-left ones, the reverse of the dismiss direction below.
                    if (LayoutUtils.isRtl(host.context)) {
                        showDirection = right;
                    }
                    else {
                        showDirection = null;
                    }
                    showBuilder.add((showDirection == null) ? DirectionConfig.LEFT : showDirection);
                    showBuilder.add(DirectionConfig.IN);
                    final Animation showAnimation = showBuilder.buildShow();
                    showAnimation.setInterpolator(new DecelerateInterpolator());
                    // Show and dismiss both last 100 ms.
                    showAnimation.setDuration(100L);
                    final razerdp.basepopup.a_2 helper = popup.g;
                    final Animation currentShowAnimation = helper.l;
                    // Swaps only when the animation object differs. The previous one is cancelled
                    // first so it cannot keep running after being replaced.
                    if (currentShowAnimation != showAnimation) {
                        if (currentShowAnimation != null) {
                            currentShowAnimation.cancel();
                        }
                        helper.l = showAnimation;
                        // The stored duration is recomputed from the new animation so it follows
                        // the 100 ms set above.
                        helper.r = AnimUtils.getDuration(showAnimation, 0L);
                        helper.s(helper.A);
                    }
                    final PopupHost host2 = (PopupHost) popup.q;
                    host2.getClass();
                    final AnimationBuilder dismissBuilder = new AnimationBuilder();
                    dismissBuilder.add(AlphaConfig.OUT);
                    final DirectionConfig left = DirectionConfig.LEFT;
                    if (LayoutUtils.isRtl(host2.context)) {
                        dismissDirection = left;
                    }
                    // Right-to-left dismisses toward LEFT, otherwise toward RIGHT.
                    dismissBuilder.add((dismissDirection != null) ? dismissDirection : right);
                    dismissBuilder.add(DirectionConfig.OUT);
                    final Animation dismissAnimation = dismissBuilder.buildDismiss();
                    dismissAnimation.setInterpolator(new DecelerateInterpolator());
                    dismissAnimation.setDuration(100L);
                    final razerdp.basepopup.a_2 helper2 = popup.g;
                    final Animation currentDismissAnimation = helper2.n;
                    if (currentDismissAnimation != dismissAnimation) {
                        if (currentDismissAnimation != null) {
                            currentDismissAnimation.cancel();
                        }
                        helper2.n = dismissAnimation;
                        helper2.s = AnimUtils.getDuration(dismissAnimation, 0L);
                        helper2.s(helper2.A);
                    }
                }
                else if (!LayoutUtils.isRtl(anchor.getContext())) {
                    // Enough room below: gravity 53 (TOP | RIGHT) aligned to the anchor's side,
                    // nudged 10 dp right. No custom animations are set on this path.
                    popup.t(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, 53);
                    final int offsetX = LayoutUtils.dpToPx(10);
                    popup.g.x = offsetX;
                }
                else {
                    // Right-to-left mirror: gravity 51 (TOP | LEFT) and a 10 dp shift to the left.
                    popup.t(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, 51);
                    final int offsetX = -LayoutUtils.dpToPx(10);
                    popup.g.x = offsetX;
                }
                popup.g.getClass();
                popup.g.r(512, true);
                popup.v(anchor, false);
                return;
            }
        }
    }
}
