/*
 * Shows a seekbar bubble layout in a non-touchable, non-focusable popup spanning the display
 * width, with the inner bubble view fading in and out through animateVisibility. showAtAnchor
 * places and sizes the window, update then moves it vertically and shifts the bubble horizontally,
 * and dismiss closes the window only after the hide animation ends.
 */
package ui.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import carbon.R$id;
import carbon.R$layout;
import carbon.widget.FrameLayout;
import carbon.widget.TextView;

public class BubblePopup extends PopupWindow {
  public final Context context;
  public final View contentView;
  public TextView labelView;
  public FrameLayout bubbleView;
  

  public BubblePopup(Context context)  {
    // The layout is inflated with no parent so it becomes the popup's own content view.
    super(LayoutInflater.from(context).inflate(R$layout.carbon_seekbar_bubble, null, false));
    this.context = context;
    this.contentView = getContentView();
    this.labelView = (TextView) this.contentView.findViewById(R$id.carbon_label);
    this.bubbleView = (FrameLayout) this.contentView.findViewById(R$id.carbon_bubble);
    this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(17170445)));
    this.setTouchable(false);
    this.setFocusable(false);
    this.setOutsideTouchable(false);
    this.setAnimationStyle(0);
    this.setClippingEnabled(false);    
  }

    public boolean showAtAnchor(View anchor) {
      // The window is shown at the top-left of the anchor's window before measuring, and the
      // anchor itself only supplies that window.
      this.showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, 0);
      WindowManager wm = (WindowManager) this.context.getSystemService("window");
      // Full display width, natural height. The window is then resized to match.
      this.contentView.measure(View.MeasureSpec.makeMeasureSpec(wm.getDefaultDisplay().getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      super.update(wm.getDefaultDisplay().getWidth(), this.contentView.getMeasuredHeight());
      this.bubbleView.animateVisibility(View.VISIBLE);
      return true;
    }

    public void dismiss() {
      this.bubbleView.animateVisibility(View.INVISIBLE);
      Animator animator = this.bubbleView.getAnimator();
      if (animator != null) {
         animator.addListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animator) {
                 BubblePopup.this.superDismiss();
              }
         });
      } else {
         superDismiss();
      }
    }

    public void update(int xOffset, int yOffset) {
      WindowManager wm = (WindowManager)this.context.getSystemService("window");
      // Uses the height from the last measure, so showAtAnchor must have run first or the height
      // is 0.
      update(0, yOffset, wm.getDefaultDisplay().getWidth(), this.contentView.getMeasuredHeight());
      this.bubbleView.setTranslationX(xOffset);
    }

    /**
     * Calls PopupWindow.dismiss directly so the overridden dismiss and its animation are not
     * entered again.
     */
    private void superDismiss() {
      super.dismiss();
    }
}
