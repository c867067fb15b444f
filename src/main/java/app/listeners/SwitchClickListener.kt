/*
 * Routes clicks for several screens through one listener. Each constructor stores a branch number
 * in tag and its two arguments in what and other, and onClick casts them back by that number. The
 * branches pair up. The MainActivity branch gives a LabelListFragment a FilterSelectedListener,
 * which the LabelListFragment branch later calls with the picked label id. The ParagraphActivity
 * branch gives a SearchFragment a ScrollToParagraphCallback, which the SearchFragment branch later
 * calls with the picked paragraph. The remaining branches save an edited paragraph, share a
 * paragraph's text or image, and confirm deleting a paragraph.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.navigation.ActivityUtils
import org.zalrivan.db.AppDatabase
import org.zalrivan.db.entity.Label
import org.zalrivan.db.entity.Paragraph
import org.zalrivan.sheetviewer.EditParagraphActivity
import org.zalrivan.sheetviewer.LabelListFragment
import org.zalrivan.sheetviewer.MainActivity
import org.zalrivan.sheetviewer.FilterSelectedListener
import org.zalrivan.sheetviewer.ScrollToParagraphCallback
import org.zalrivan.sheetviewer.ParagraphActivity
import org.zalrivan.sheetviewer.ParagraphVH
import androidx.recyclerview.widget.ListAdapter
import org.zalrivan.sheetviewer.ParagraphContentProvider
import org.zalrivan.sheetviewer.R
import org.zalrivan.sheetviewer.SearchFragment
import org.zalrivan.sheetviewer.databinding.ActivityEditParagraphBinding
import org.zalrivan.sheetviewer.databinding.ItemParagraphBinding
import org.zalrivan.util.shareImage
import org.zalrivan.util.shareText
import utils.DeviceUtils
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer

class SwitchClickListener : View.OnClickListener {

    /**
     * Branch selector from 0 to 6, fixed by whichever constructor ran; onClick sends 6 to its else
     * branch.
     */
    val tag: Int
    /**
     * First constructor argument, kept as Any and cast back in onClick to the type that tag's
     * constructor took.
     */
    val what: Any
    /**
     * Second constructor argument, cast back the same way as what.
     */
    val other: Any

    constructor(
        context: EditParagraphActivity,
        binding: ActivityEditParagraphBinding
    ) {
        this.tag = 0
        this.what = context
        this.other = binding
    }

    constructor(
        context: LabelListFragment,
        label: Label
    ) {
        this.tag = 1
        this.what = context
        this.other = label
    }

    constructor(
        mainActivity: MainActivity,
        mainActivityAdapter: MainActivity.SheetListAdapter
    ) {
        this.tag = 2
        this.what = mainActivity
        this.other = mainActivityAdapter
    }

    constructor(
        activity: ParagraphActivity,
        adapter2: ListAdapter<Paragraph, ParagraphVH>
    ) {
        this.tag = 3
        this.what = activity
        this.other = adapter2
    }

    constructor(
        paragraph: Paragraph,
        paragraphBinding: ItemParagraphBinding
    ) {
        this.tag = 4
        this.what = paragraph
        this.other = paragraphBinding
    }

    constructor(activity: ParagraphActivity, paragraph: Paragraph) {
        this.tag = 5
        this.what = activity
        this.other = paragraph
    }

    constructor(fragment: SearchFragment, paragraph: Paragraph) {
        this.tag = 6
        this.what = fragment
        this.other = paragraph
    }

    override fun onClick(v: View) {
        when (tag) {
            0 -> {
                val activity = what as EditParagraphActivity
                val bindingParagraph = other as ActivityEditParagraphBinding
                try {
                    // The edited text is copied onto the activity's paragraph before the DAO
                    // update, so a save that throws still leaves the changed content on that
                    // in-memory object.
                    activity.paragraph.content = bindingParagraph.editText.text.toString()
                    AppDatabase.instance.paragraphDao()
                        .updateParagraph(activity.paragraph)
                } catch (e: Exception) {
                    // The screen stays open with the edit when the save throws.
                    return
                }
                // Reached only after the update returns without throwing.
                activity.finish()
            }
            1 -> {
                val fragment = what as LabelListFragment
                val label = other as Label
                // Passes the label id to the callback the opener set, such as the
                // FilterSelectedListener from the MainActivity branch, then closes the list
                // through the back action; a null callback is skipped.
                fragment.onLabelSelected?.invoke(label.id)
                fragment.activity?.onBackPressed()
            }
            2 -> {
                val activity = what as MainActivity
                val adapter1 = other as MainActivity.SheetListAdapter

                // When firstImage is selected, the listener is called at once with -1 and no list
                // opens; otherwise the list opens and the same kind of listener receives the
                // picked label id.
                if (activity.binding.firstImage.isSelected) {
                    FilterSelectedListener(adapter1, activity).invoke(-1)
                } else {
                    val fragment = LabelListFragment()
                    fragment.onLabelSelected =
                        FilterSelectedListener(
                            adapter1,
                            activity
                        )

                    ActivityUtils.addFragmentToActivity(
                        fragment,
                    )
                }
            }
            3 -> {
                val activity = what as ParagraphActivity
                val adapter2 = other as ListAdapter<Paragraph, ParagraphVH>

                // The search is scoped by the activity's sheetUrl and column; a result tapped
                // there reaches the SearchFragment branch, which calls this
                // ScrollToParagraphCallback.
                val fragment = SearchFragment(
                    activity.sheetUrl,
                    activity.column
                )
                fragment.onParagraphClick =
                    ScrollToParagraphCallback(
                        adapter2,
                        activity
                    )

                ActivityUtils.addFragmentToActivity(
                    fragment,
                )
            }
            4 -> {
                val paragraph = what as Paragraph
                val paragraphBinding = other as ItemParagraphBinding

                // mediaType 0 is shared as text through ParagraphContentProvider; any other value
                // takes the image path, using whatever the item's fitWidthImage currently draws.
                if (paragraph.mediaType == 0) {
                    val shareContent = ParagraphContentProvider(paragraph)
                    ActivityUtils.showShareDialog(shareText(shareContent))
                } else {
                    val drawable: Drawable = paragraphBinding.fitWidthImage.drawable
                    val content = paragraph.content
                    try {
                        var f: File? = null
                        if (drawable is BitmapDrawable) {
                            val bitmap = drawable.bitmap
                            // The cache file name comes from the paragraph content, so sharing the
                            // same paragraph twice finds the JPEG already present and skips
                            // compressing it again.
                            val path = "${Utils.getApp().externalCacheDir}/share/${DeviceUtils.fileNameOf(content)}.jpg"
                            f = File(path)

                            if (!f.exists()) {
                                ImageUtils.save(
                                    bitmap,
                                    f,
                                    Bitmap.CompressFormat.JPEG
                                )
                            }
                        } else if (drawable is GifDrawable) {
                            // Same content-based naming as the JPEG case, with a .gif file written
                            // from the drawable's raw bytes.
                            val path = "${Utils.getApp().externalCacheDir}/share/${DeviceUtils.fileNameOf(content)}.gif"
                            f = File(path)
                            if (!f.exists()) {
                                val buffer = drawable.buffer
                                // Sizing the array by capacity and reading from a cleared
                                // duplicate copies the whole buffer from index 0 without moving
                                // the drawable's own position or limit; for example, a 2048-byte
                                // buffer yields a 2048-byte array.
                                val bytes = ByteArray(buffer.capacity())
                                ((buffer.duplicate() as Buffer).clear() as ByteBuffer).get(bytes)
                                FileIOUtils.writeFileFromBytesByChannel(
                                    f,
                                    bytes,
                                    true
                                )
                            }
                        }

                        // f stays null for drawables that are neither BitmapDrawable nor
                        // GifDrawable, and the exists check also skips the dialog when no file was
                        // written, so nothing is shown in either case.
                        if (f != null && f.exists()) {
                            val dialog =
                                ActivityUtils.showShareDialog(shareImage(f))
                            // Sets FLAG_FULLSCREEN on the share dialog's window.
                            dialog.window?.setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN
                            )
                        }
                    } catch (e: Exception) {
                        // A failure while saving or sharing is only logged, and the click then has
                        // no visible effect.
                        e.printStackTrace()
                    }
                }
            }
            5 -> {
                val activity = what as ParagraphActivity
                val paragraph = other as Paragraph
                MaterialAlertDialogBuilder(activity)
                    .apply {
                        setTitle(R.string.delete_title)
                        // Cancel has no listener, so it only dismisses the dialog; deletion runs
                        // only from the positive button, through DeleteParagraphListener.
                        setNegativeButton(
                            R.string.cancel,
                            null
                        )
                        setPositiveButton(
                            R.string.delete,
                            DeleteParagraphListener(
                                paragraph
                            )
                        )
                    }
                    .create().show()
            }
            else -> {
                // Reached for tag 6. Passes the tapped paragraph to onParagraphClick, which the
                // ParagraphActivity branch sets to a ScrollToParagraphCallback, then closes the
                // search through the back action.
                val fragment = what as SearchFragment
                val paragraph = other as Paragraph
                fragment.onParagraphClick?.invoke(paragraph)
                fragment.activity?.onBackPressed()
            }
        }
    }
}
