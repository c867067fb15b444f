/*
 * Shows the bundled license.html asset in a WebView once the activity's views are set up.
 */
package org.zalrivan.sheetviewer

import org.zalrivan.sheetviewer.databinding.ActivityLicenseBinding
import viewbind.ActivityViewBinding

class LicenseActivity : BaseActivity() {

    private val bind by ActivityViewBinding(ActivityLicenseBinding::class.java, this)

    override fun getLayoutId() = R.layout.activity_license

    override fun initViews() {
        bind.webView.loadUrl("file:///android_asset/license.html")
    }
}
