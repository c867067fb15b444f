/*
 * Gives each subclass a fixed start-up order: onCreate sets the layout from getLayoutId, then
 * calls initViews, then initToolbar. So views exist inside initViews, but the toolbar is not yet
 * the action bar there. On window attach it paints the system bars light. The toolbar's home item
 * hides the keyboard before going back.
 */
package org.zalrivan.sheetviewer

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.KeyboardUtils

abstract class BaseActivity : AppCompatActivity() {

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so API 21 and 22 get a grey bar
    // instead of white; below 21 nothing is changed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      window.statusBarColor = 0xFFC9C9C9.toInt()
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      window.statusBarColor = Color.WHITE
      // dark status bar icons on the light background
      val decorView = window.decorView
      decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The window must draw the bar backgrounds itself for the navigation bar colour to apply.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      window.navigationBarColor = Color.WHITE
      // dark navigation bar icons on the light background
      val decorView = window.decorView
      decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(getLayoutId())
    initViews()
    initToolbar()
  }

  abstract fun getLayoutId(): Int

  abstract fun initViews()

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        try {
          // A failure here is swallowed so the back navigation below still runs.
          KeyboardUtils.hideSoftInput(this)
        } catch (e: Exception) {
          // ignored
        }
        onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  open fun initToolbar() {
    val mToolbar = findViewById<View>(R.id.toolbar)
    if (mToolbar is Toolbar) {
      // Read before setSupportActionBar so an empty toolbar title can be forced to stay empty
      // afterwards.
      val title = mToolbar.title
      setSupportActionBar(mToolbar)
      supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(true)
        if (TextUtils.isEmpty(title)) {
          setTitle("")
        }
      }
    }
  }
}
