/*
 * Handles four kinds of click behind one View.OnClickListener, chosen by an integer kind that each
 * secondary constructor fixes: 0 deletes a label from the edit list and the database, 1 copies a
 * paragraph's text or image to the clipboard, 2 inserts a blank paragraph just after another, and
 * 3 starts the chosen app from a share dialog. Each constructor puts its three arguments into
 * data, first and second in a fixed order, and onClick casts them back by kind. Database calls run
 * on whatever thread delivers the click.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.share.ShareAppInfo
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ActivityUtils
import java.math.BigDecimal
import org.zalrivan.db.AppDatabase
import org.zalrivan.db.entity.Label
import org.zalrivan.db.entity.Paragraph
import org.zalrivan.sheetviewer.EditLabelAdapter
import org.zalrivan.sheetviewer.EditLabelVH
import org.zalrivan.sheetviewer.ParagraphActivity
import org.zalrivan.sheetviewer.ParagraphVH
import org.zalrivan.sheetviewer.ParagraphTextProvider
import androidx.recyclerview.widget.ListAdapter
import org.zalrivan.sheetviewer.databinding.ItemLabelBinding
import org.zalrivan.sheetviewer.databinding.ItemParagraphBinding
import org.lorsavan.sharedialog.ShareBottomDialogAdapter

/**
 * The types of data, first and second depend on kind, so only the secondary constructors should
 * build this; any other kind value falls into the share branch.
 */
class ClickHandler(
        private val kind: Int,
        private val data: Any,
        private val first: Any,
        private val second: Any,
) : View.OnClickListener {

  constructor(paragraph: Paragraph, listAdapter: ListAdapter<Paragraph, ParagraphVH>, activity: ParagraphActivity) : this(2, paragraph, listAdapter, activity)

  constructor(paragraph: Paragraph, activity: ParagraphActivity, binding: ItemParagraphBinding) : this(1, paragraph, activity, binding)

  constructor(adapter: EditLabelAdapter, holder: EditLabelVH, binding: ItemLabelBinding) : this(0, adapter, holder, binding)

  constructor(adapter: ShareBottomDialogAdapter, holder: ShareBottomDialogAdapter.AppInfoViewHolder, info: ShareAppInfo) : this(3, adapter, holder, info)

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        // deleteLabel
        val adapter = data as EditLabelAdapter
        val holder = first as EditLabelVH
        val binding = second as ItemLabelBinding

        // A click while the RecyclerView is computing layout is dropped, and nothing is deleted.
        if (adapter.recyclerView.isComputingLayout) {
          return
        }
        // The id is read at the holder's current layout position before the list changes, so it
        // names the row that was tapped.
        val labelId = (adapter.currentList[holder.layoutPosition] as Label).id

        binding.swipeContent.quickClose()
        binding.editText.clearFocus()

        // The label and its links are deleted only if a label with that id is still stored; a
        // missing label skips both deletes.
        AppDatabase.instance.run {
          val labelDao = labelDao()
          labelDao.get(labelId)
                  ?.also { label ->
                    labelDao.deleteLabel(label)
                    with(labelLinkDao()) {
                      deleteLabelLinks(getLabelLinksForLabel(labelId))
                    }
                  }
        }
        (adapter.selectLabelIds as ArrayList<Int>).remove(labelId)
        // A fresh copy is submitted because ListAdapter ignores a submit of the same list
        // instance, so editing currentList in place would not refresh the rows.
        val deleteRow = ArrayList(adapter.currentList)
        deleteRow.removeAt(holder.layoutPosition)
        adapter.submitList(deleteRow)

        KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity())
      }
      1 -> {
        // copy paragraph function
        val paragraph = data as Paragraph
        val activity = first as ParagraphActivity
        val binding = second as ItemParagraphBinding

        // Media type 0 is copied as plain text; any other type copies the image shown in the row.
        if (paragraph.mediaType == 0) {
          val textSource = ParagraphTextProvider(paragraph)
          val appContext = Utils.getApp()
          (appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.setPrimaryClip(ClipData.newPlainText(null, textSource()))
        } else {
          val context = Utils.getApp()
          val drawable = binding.fitWidthImage.drawable
          // Any failure, including the image insert, skips the message below.
          try {
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newUri(activity.contentResolver, "URI", Uri.parse(MediaStore.Images.Media.insertImage(context.contentResolver, ImageUtils.drawable2Bitmap(drawable), "Image", null)))
            )
          } catch (ignored: Exception) {
            return
          }
        }
        SnackbarUtils.with(activity.binding.rootView).setMessage(activity.resources.getString(2131689504)).show()
      }
      2 -> {
        // insert a new paragraph right after this one
        val paragraph = data as Paragraph
        val adapter = first as ListAdapter<*, *>
        val activity = second as ParagraphActivity

        AppDatabase.instance.paragraphDao().insertParagraph(
                Paragraph(
                        paragraph.sheetUrl,
                        BigDecimal(paragraph.theRow + 0.01F.toDouble()).setScale(2, BigDecimal.ROUND_HALF_EVEN).toDouble(),
                        activity.column
                )
        )
      }
      else -> {
        // toAppActivity
        val adapter = data as ShareBottomDialogAdapter
        val holder = first as ShareBottomDialogAdapter.AppInfoViewHolder
        val info = second as ShareAppInfo
        adapter.toAppActivity(holder.itemView.context, info.packageName, info.activityName)
      }
    }
  }

  private fun ShareBottomDialogAdapter.toAppActivity(context: Context, packageName: String, activityName: String) {
    // The share dialog is dismissed first, whether or not the start succeeds.
    if (dialog != null) dialog!!.dismiss()
    // For this one package and activity pair the stream extra is removed from the adapter's own
    // shareIntent, so later shares from the same adapter lack it as well.
    if (packageName.contains("jp.naver.line.android") && activityName.contains("SelectChatActivityLaunchActivity")) shareIntent.removeExtra("android.intent.extra.STREAM")
    val comp = ComponentName(packageName, activityName)
    // Flags and component are set on a clone, so the adapter's shareIntent keeps its own.
    val i = shareIntent.clone() as Intent
    // Assigning flags replaces any copied from shareIntent; NEW_TASK also lets the start work from
    // a context that is not an Activity.
    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
    i.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
    i.component = comp
    context.startActivity(i)
  }

}
