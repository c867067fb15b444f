/*
 * Shows the paragraphs of one sheet column in a scrolling list and restores the reading position
 * between visits. initViews builds an inline ListAdapter that renders each Paragraph as styled
 * text or as an image, then observes the database LiveData for the sheet URL and column. finish
 * stores or clears the first visible index in the "paragraphProgress" preferences under the sheet
 * URL, and initViews reads that value back on the next open to jump there.
 */
package org.zalrivan.sheetviewer

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Config
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ThreadUtils
import ui.support.ViewUtils
import com.bumptech.glide.Glide

import app.listeners.ActionClickListener
import app.listeners.ClickHandler
import app.listeners.NoOpClickListener
import app.listeners.SwitchClickListener

import app.ui.support.ObserverCallback

import viewbind.ActivityViewBinding

import org.zalrivan.db.AppDatabase
import org.zalrivan.db.entity.Paragraph
import org.zalrivan.sheetviewer.databinding.ActivityParagraphBinding
import org.json.JSONArray

class ParagraphActivity : BaseActivity() {

    val sheetUrl: String by lazy { intent.getStringExtra("sheet_url") ?: "" }

    /**
     * Defaults to 1 when the extra is absent; used in both the toolbar title and the database
     * query.
     */
    val column: Int by lazy { intent.getIntExtra("column", 1) }

    private val sheetName: String by lazy { intent.getStringExtra("sheet_name") ?: "" }

    val binding: ActivityParagraphBinding by ActivityViewBinding(ActivityParagraphBinding::class.java, this)

    val sp by lazy { SPUtils.getInstance("paragraphProgress") }

    override fun finish() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // At the very top or with the last item in view nothing is kept, so the next open starts
        // from the top. In an empty list both positions are -1 and itemCount - 1 is -1, so the
        // entry is removed. With 50 items and rows 10 to 14 in view, 10 is stored.
        if (layoutManager.findFirstVisibleItemPosition() == 0 || layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
            sp.remove(sheetUrl)
        } else {
            sp.put(sheetUrl, layoutManager.findFirstVisibleItemPosition())
        }
        // Runs after the position is read, while the RecyclerView still holds its layout state.
        super.finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_paragraph

    override fun initViews() {
        binding.toolbar.title = "$sheetName #$column"
        // ParagraphDiff decides which rows rebind when a new list is submitted.
        val adapter = object : ListAdapter<Paragraph, ParagraphVH>(ParagraphDiff()) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParagraphVH {
                val view = ViewUtils.inflate<View>(parent, R.layout.item_paragraph, parent)
                return ParagraphVH(view)
            }

            override fun onBindViewHolder(holder: ParagraphVH, position: Int) {
                val item = getItem(position)
                // Inside the run block `this` is the row binding, so the adapter is captured here
                // for the click handler that needs it.
                val listAdapter = this
                holder.binding.run {
                    // 主文本的处理
                    if (item.mediaType == 0) {
                        firstText.visibility = View.VISIBLE
                        fitWidthImage.visibility = View.GONE
                        // Null or empty content on a row where Config.isInsertedRow holds shows a placeholder
                        // string instead.
                        if ((item.content.isNullOrEmpty() && Config.isInsertedRow(item.theRow))) firstText.text = resources.getString(R.string.two_empty_points)
                        else {
                            // A null or blank runs field shows the content unstyled.
                            if (item.runs.isNullOrBlank()) firstText.text = item.content
                            else {
                                // 置粗&高亮
                                val styled = SpannableString(item.content)
                                // Each object needs isBold, fontColor, start and end; a missing
                                // key makes the JSONArray getters throw. For example
                                // {"isBold":true,"fontColor":"#FF0000","start":0,"end":5} bolds
                                // and colours the first five characters.
                                val runJson = JSONArray(item.runs)
                                for (i in 0 until runJson.length()) {
                                    val runObj = runJson.getJSONObject(i)
                                    if (runObj.getBoolean("isBold")) {
                                        styled.setSpan(StyleSpan(Typeface.BOLD), runObj.getInt("start"), runObj.getInt("end"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                    val color = runObj.getString("fontColor")
                                    // Only values starting with "#" reach Color.parseColor; any
                                    // other colour string leaves the range uncoloured.
                                    if (!color.isNullOrBlank() && color.startsWith("#")) {
                                        styled.setSpan(ForegroundColorSpan(Color.parseColor(color)), runObj.getInt("start"), runObj.getInt("end"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                }
                                firstText.text = styled
                            }
                        }
                    } else {
                        firstText.visibility = View.GONE
                        fitWidthImage.visibility = View.VISIBLE
                        // Loading through the application context ties the request to the app
                        // lifecycle rather than this activity's.
                        Glide.with(Utils.getApp())
                            .load(item.content)
                            .into(ParagraphImageHolder(this, fitWidthImage))
                    }
                    // Set for both text and image rows.
                    secondText.text = Config.getMajorParticleString(item.theRow)
                    thirdImage.setOnClickListener(ClickHandler(item, this@ParagraphActivity, this))
                    fourthImage.setOnClickListener(SwitchClickListener(item, this))
                    firstImage.setOnClickListener(ClickHandler(item, listAdapter, this@ParagraphActivity))
                    // Rows where Config.isInsertedRow holds get a fixed background, a visible delete icon and a
                    // row click action. Other rows reset all three so a recycled holder keeps
                    // none.
                    if (Config.isInsertedRow(item.theRow)) {
                        // The ARGB literal exceeds Int range as written, so it is a Long and needs
                        // toInt.
                        rootView.setBackgroundColor(0xfff0f4ff.toInt())
                        secondImage.visibility = View.VISIBLE
                        secondImage.setOnClickListener(SwitchClickListener(this@ParagraphActivity, item))
                        rootView.setOnClickListener(ActionClickListener(item))
                    } else {
                        // A non-blank background must be a colour string Color.parseColor accepts,
                        // or it throws IllegalArgumentException.
                        rootView.setBackgroundColor(if (item.background.isNullOrBlank()) Color.WHITE else Color.parseColor(item.background))
                        secondImage.visibility = View.GONE
                        rootView.setOnClickListener(NoOpClickListener.INSTANCE)
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
        // The activity is the lifecycle owner, so updates arrive only while it is started and stop
        // on destroy.
        AppDatabase.getInstance().paragraphDao().getParagraphsLiveData(sheetUrl, column).observe(this, ObserverCallback(adapter))
        binding.firstImage.setOnClickListener(SwitchClickListener(this, adapter))
        // 直接跳转之前保存的段落
        if (sp.getInt(sheetUrl, -1) > 0) {
            val scroll = Runnable {
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                // The offset 0 places the saved paragraph flush with the top of the list.
                layoutManager.scrollToPositionWithOffset(sp.getInt(sheetUrl, 0), 0)
            }
            // The 200 ms delay gives the observed data time to arrive and be laid out before the
            // scroll.
            ThreadUtils.getMainHandler().postDelayed(scroll, 200)
        }
    }
}
