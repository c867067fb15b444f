/*
 * Base for fragments that inflate layoutId without attaching it to the container. Any R.id.toolbar
 * gets a back arrow and an ActionClickListener, then setupViews runs.
 */
package org.zalrivan.sheetviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.listeners.ActionClickListener
import app.listeners.EmptyClickListener

abstract class BaseFragment : Fragment() {

  companion object {
    const val DEFAULT_FLAG = 0
  }

  abstract val layoutId: Int

  abstract fun setupViews()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(layoutId, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.findViewById<Toolbar>(R.id.toolbar)?.let {
      it.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
      it.setNavigationOnClickListener(ActionClickListener(this))
    }
    setupViews()
    // Set after setupViews, so it replaces any root click listener a subclass set there.
    view.setOnClickListener(EmptyClickListener.INSTANCE)
  }
}
