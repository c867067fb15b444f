/*
 * Shows the app's version name and wires three text views to shared click listeners. BaseActivity
 * inflates the layout, then calls initViews, then sets up the toolbar.
 */
package org.zalrivan.sheetviewer

import viewbind.ActivityViewBinding
import app.listeners.LicenseClickListener
import app.listeners.PrivacyPolicyClickListener
import app.listeners.TermsOfUseClickListener
import org.zalrivan.sheetviewer.databinding.ActivityAboutAppBinding

class AboutAppActivity : BaseActivity() {

  /**
   * initViews reads this binding, and BaseActivity calls initViews only after
   * setContentView(getLayoutId()).
   */
  val binding: ActivityAboutAppBinding by ActivityViewBinding(ActivityAboutAppBinding::class.java, this)

  override fun getLayoutId(): Int {
    return R.layout.activity_about_app
  }

  override fun initViews() {
    binding.firstText.text = com.blankj.utilcode.util.AppUtils.getAppVersionName()
    binding.fourthText.setOnClickListener(TermsOfUseClickListener.INSTANCE)
    binding.fifthText.setOnClickListener(PrivacyPolicyClickListener.INSTANCE)
    binding.secondText.setOnClickListener(LicenseClickListener.INSTANCE)
  }

}
