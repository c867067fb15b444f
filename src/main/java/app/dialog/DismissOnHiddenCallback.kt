/*
 * Bottom sheet callback that dismisses its dialog as soon as the sheet reaches the hidden state.
 */
package app.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.ElvaNor.arch.dialog.BaseBottomDialog

class DismissOnHiddenCallback(val dialog: BaseBottomDialog) : BottomSheetBehavior.BottomSheetCallback() {
  override fun onSlide(view: View, slideOffset: Float) {}

  override fun onStateChanged(view: View, newState: Int) {
    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
      dialog.dismiss()
      // Resets to collapsed so the behavior does not stay hidden after the dismissal.
      BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_COLLAPSED)
    }
  }
}
