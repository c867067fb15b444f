package app.share

import android.graphics.drawable.Drawable

/**
 * One app that takes the share intent: the activity to start, and the label and icon the share
 * dialog shows for it.
 */
class ShareAppInfo(val packageName: String, val activityName: String, val label: CharSequence, val icon: Drawable)
