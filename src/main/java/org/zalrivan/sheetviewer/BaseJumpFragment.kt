/*
 * Extends BaseFragment with a white default background and a back-press callback. The callback
 * pops the activity's fragment back stack unless a subclass overrides interceptsBackPress to
 * return true.
 */
package org.zalrivan.sheetviewer

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import app.listeners.ActionClickListener

abstract class BaseJumpFragment : BaseFragment() {

  companion object {
    const val DEFAULT_OPTION = 0
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<Toolbar>(R.id.toolbar)?.let {
      it.setNavigationOnClickListener(ActionClickListener(this))
    }
    if (view.background == null) {
      view.background = ColorDrawable(Color.WHITE)
    }
  }

  open fun interceptsBackPress(): Boolean {
    return false
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val dispatcher = activity?.onBackPressedDispatcher
    // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed, and a
    // recreated view registers a fresh one instead of stacking duplicates.
    dispatcher?.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          // A true result still consumes the press, because this enabled callback handled it;
          // nothing is popped.
          if (!interceptsBackPress()) {
            try {
              activity?.supportFragmentManager?.popBackStack()
            } catch (e: Exception) {
              // ignored
            }
          }
        }
      }
    )
  }
}
