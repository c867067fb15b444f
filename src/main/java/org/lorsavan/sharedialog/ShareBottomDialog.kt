package org.lorsavan.sharedialog

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.share.ShareAppInfo
import com.blankj.utilcode.util.SizeUtils
import org.ElvaNor.arch.dialog.BaseBottomDialog

/**
 * Bottom sheet listing the apps that take shareIntent. shareIntent must be set before show(); the
 * list is filled when the dialog is created.
 */
class ShareBottomDialog(activity: Activity?) : BaseBottomDialog(activity!!, SizeUtils.dp2px(480f)) {

    lateinit var shareIntent: Intent

    private val appList = RecyclerView(context)

    init {
        appList.layoutManager = GridLayoutManager(context, 4)
        // Set before show(), so that the sheet container exists when the base class sizes it.
        setContentView(appList)
    }

    override fun onDialogReady() {
        val pm = context.packageManager
        val apps = pm.queryIntentActivities(shareIntent, 0).map {
            ShareAppInfo(it.activityInfo.packageName, it.activityInfo.name, it.loadLabel(pm), it.loadIcon(pm))
        }
        val adapter = ShareBottomDialogAdapter(shareIntent, apps)
        adapter.dialog = this
        appList.adapter = adapter
    }
}
