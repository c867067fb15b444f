/*
 * Builds the share sheet's grid cells in code and binds one ShareAppInfo to each.
 * onCreateViewHolder makes a vertical LinearLayout whose first child is a 48 dp icon and whose
 * second is a one-line label, and AppInfoViewHolder finds both by child index, so the two methods
 * must keep the same order. The owning dialog assigns dialog after construction, so it is null
 * until then.
 */
package org.lorsavan.sharedialog

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickHandler
import app.share.ShareAppInfo
import com.blankj.utilcode.util.SizeUtils

/**
 * Lists the apps of the share dialog, an icon above its label; a tap starts that app with
 * shareIntent and dismisses dialog.
 */
class ShareBottomDialogAdapter(val shareIntent: Intent, private val apps: List<ShareAppInfo>) :
    RecyclerView.Adapter<ShareBottomDialogAdapter.AppInfoViewHolder>() {

    var dialog: Dialog? = null

    class AppInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Indices 0 and 1 follow the order in which onCreateViewHolder adds the ImageView and the
         * TextView; swapping them makes these casts fail.
         */
        val icon: ImageView = (itemView as ViewGroup).getChildAt(0) as ImageView
        val label: TextView = (itemView as ViewGroup).getChildAt(1) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppInfoViewHolder {
        val context = parent.context
        val item = LinearLayout(context)
        item.orientation = LinearLayout.VERTICAL
        item.gravity = Gravity.CENTER_HORIZONTAL
        item.setPadding(0, SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(12f))
        item.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val size = SizeUtils.dp2px(48f)
        item.addView(ImageView(context), LinearLayout.LayoutParams(size, size))
        val label = TextView(context)
        label.gravity = Gravity.CENTER_HORIZONTAL
        label.maxLines = 1
        label.ellipsize = TextUtils.TruncateAt.END
        label.textSize = 12f
        item.addView(label, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return AppInfoViewHolder(item)
    }

    override fun onBindViewHolder(holder: AppInfoViewHolder, position: Int) {
        val info = apps[position]
        holder.icon.setImageDrawable(info.icon)
        holder.label.text = info.label
        // A fresh handler is attached on every bind, so a recycled cell reacts only for the app at
        // its current position.
        holder.itemView.setOnClickListener(ClickHandler(this, holder, info))
    }

    override fun getItemCount(): Int = apps.size
}
