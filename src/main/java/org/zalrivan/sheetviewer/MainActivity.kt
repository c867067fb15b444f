/*
 * Main screen that lists imported sheets and pulls sheet content from a script endpoint into the
 * local database. A url from the search dialog or a VIEW intent goes to openSheet, which sends an
 * asynchronous read request; SheetCallback parses the reply and either asks for a column or calls
 * importSheet, which stores the Sheet and one Paragraph per row. SheetListAdapter re-filters or
 * rebinds whenever sheet, label-link or label data changes, and the chosen filter is saved under
 * lastFilter.
 */
package org.zalrivan.sheetviewer

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Config
import androidx.recyclerview.widget.ListAdapter

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ThreadUtils
import ui.support.ViewUtils

import java.io.IOException
import java.text.SimpleDateFormat

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response

import app.listeners.SheetItemClickListener
import app.listeners.SwitchClickListener

import org.zalrivan.db.AppDatabase
import org.zalrivan.db.entity.LabelLink
import org.zalrivan.db.entity.Paragraph
import org.zalrivan.db.entity.Sheet
import org.zalrivan.sheetviewer.databinding.ActivityMainBinding
import org.zalrivan.sheetviewer.databinding.ItemSheetBinding
import org.zalrivan.util.OkHttpUtil

import viewbind.ActivityViewBinding as ActivityBindingDelegate
import widget.LoadingDialog

class MainActivity : BaseActivity() {
    /**
     * Taken from the sheetviewer.scriptUrl system property when set; openSheet throws if it does
     * not parse as an HTTP url.
     */
    val scriptUrl = System.getProperty("sheetviewer.scriptUrl") ?: "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec"
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    val binding: ActivityMainBinding by ActivityBindingDelegate(ActivityMainBinding::class.java, this)
    /**
     * Entries are keyed by sheet url; DeleteSheetAction removes a sheet's entry along with the
     * sheet.
     */
    val paragraphSp by lazy { SPUtils.getInstance("paragraphProgress") }
    val defaultSp by lazy { SPUtils.getInstance() }
    /**
     * Null until the first sheet emission; the label-link observer and setFilter skip refiltering
     * until then.
     */
    @JvmField var sheets: List<Sheet>? = null

    override fun initToolbar() {
    }

    override fun initViews() {
        val adapter = SheetListAdapter(this)
        binding.recyclerView.adapter = adapter
        AppDatabase.getInstance().sheetDao().getSheetsLiveData()
            .observe(this) {
                sheets = it
                adapter.applyFilter(it)
            }
        // A link change can alter which sheets a label filter keeps, so the list is refiltered and
        // the rows are rebound to refresh their label text.
        AppDatabase.getInstance().labelLinkDao().getLabelLinksLiveData()
            .observe(this) {
                sheets?.let { list ->
                    adapter.applyFilter(list)
                    adapter.notifyDataSetChanged()
                }
            }
        // Labels only appear in each row's label line, so a rebind is enough.
        AppDatabase.getInstance().labelDao().getLabelsLiveData()
            .observe(this) {
                adapter.notifyDataSetChanged()
            }
        binding.firstImage.setOnClickListener {
            SwitchClickListener(this, adapter).onClick(it)
        }
        binding.floatingButton.setOnClickListener {
            MaterialDialog(this).show {
                input(callback = SearchSubmitListener(this@MainActivity))
                positiveButton(android.R.string.ok)
            }
        }
        binding.secondImage.setOnClickListener {
            MenuPopup(this, AboutPopupClickListener, LightThemeTextStyle).showPopupWindow(it)
        }
        // If no list has arrived yet, setFilter only stores the value and sets the icon, and the
        // sheet observer applies the filter once data comes in.
        if (defaultSp.contains("lastFilter")) {
            adapter.setFilter(defaultSp.getInt("lastFilter", -1))
        }
        // Handled here for the launching intent and in onNewIntent for later ones, so VIEW links
        // work either way.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        intent.apply {
            when (action) {
                Intent.ACTION_VIEW -> {
                    // The data uri is the sheet url; column -1 lets SheetCallback decide from the
                    // reply.
                    openSheet(data.toString(),-1)
                }
            }
        }
    }

    inner class SheetListAdapter(private val activity: MainActivity) : ListAdapter<Sheet, BindingVH<ItemSheetBinding>>(SheetDiffCallback()) {
        @JvmField var filter = -1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingVH<ItemSheetBinding> {
            return BindingVH(ViewUtils.inflate(parent, R.layout.item_sheet, parent))
        }

        override fun onBindViewHolder(holder: BindingVH<ItemSheetBinding>, position: Int) {
            val item = getItem(position)
            holder.binding.apply {
                thirdText.text = item.name
                firstText.text = "COLUMN #"+item.theColumn
                fourthText.text = SimpleDateFormat().format(item.createTime)
                // Label names are queried on every bind and joined with commas, such as "Work,
                // Reading"; with none the line is hidden.
                val labels = AppDatabase.getInstance()
                    .labelDao().getLabelsForSheet(item.id)
                    .map { label -> label.name }
                    .joinToString(", ")
                if (labels.isEmpty()) {
                    secondText.visibility = View.GONE
                } else {
                    secondText.visibility = View.VISIBLE
                    secondText.text = labels
                }
            }
            // The third icon and the whole row both use SheetItemClickListener, differing only in
            // the second argument, 0 or 1.
            holder.binding.thirdImage.setOnClickListener {
                SheetItemClickListener(item, 0).onClick(it)
            }
            holder.binding.secondImage.setOnClickListener {
                MaterialDialog(activity).show {
                    title(text = "Delete Sheet")
                    message(text = "Delete this sheet and its progress?")
                    positiveButton(text = "Delete", click = DeleteSheetAction(item, activity))
                    negativeButton(text = "Cancel")
                }
            }
            holder.binding.firstImage.setOnClickListener {
                ClipboardUtils.copyText(item.url)
            }
            holder.itemView.setOnClickListener {
                SheetItemClickListener(item, 1).onClick(it)
            }
        }

        fun setFilter(filter: Int) {
            this.filter = filter
            // The toolbar icon is selected for any filter but -1, so the empty-result fallbacks
            // clear it.
            binding.firstImage.isSelected = filter != -1
            sheets?.let { applyFilter(it) }
        }

        // -2 keeps sheets without any label, -1 keeps all, any other value is a label id
        fun applyFilter(sheets: List<Sheet>) {
            when(this.filter) {
                -2 -> {
                    // Ids of sheets with at least one label link; repeats from several links don't
                    // affect contains().
                    val labeledSheetsId = AppDatabase.getInstance().labelLinkDao().getLabelLinks()
                            .map { link ->  link.sheetId }
                    val unlabeled = sheets.filter {
                        sheet -> !labeledSheetsId.contains(sheet.id)
                    }
                    if (unlabeled.isEmpty()) {
                        // A filter that leaves nothing falls back to -1, which re-enters
                        // applyFilter and submits every sheet; the saved lastFilter is unchanged.
                        setFilter(-1)
                        return
                    }
                    submitList(unlabeled)
                }
                -1 -> submitList(sheets)
                else -> {
                    val links = AppDatabase.getInstance().labelLinkDao().getLabelLinks()
                    // With filter 5, a sheet stays only when some link pairs its id with label 5.
                    val withLabel = sheets.filter {
                        sheet ->
                        links.any {
                            link -> link.sheetId == sheet.id && link.labelId == this.filter
                        }
                    }
                    if (withLabel.isEmpty()) {
                        setFilter(-1)
                        return
                    }
                    submitList(withLabel)
                }
            }
        }
    }

    /**
     * Both outcomes dismiss the loading dialog first; failures are reported in a snackbar on the
     * activity's root view.
     */
    class SheetCallback(private val dialog: Dialog,
                        private val activity: MainActivity,
                        private val column: Int,
                        private val url: String): Callback {
        override fun onResponse(call: Call, response: Response) {
            dialog.dismiss()
            // A missing body becomes an empty string, so parsing decides how the reply is handled.
            val json = response.body?.string() ?: ""
            try {
                val result = GsonUtils.fromJson(json, SheetResponse::class.java)
                if (result.success) {
                    // A successful reply with no rows ends silently, importing nothing.
                    if (result.data.isEmpty()) {
                        return
                    }
                    if (column == -1) {
                        // The first row's cell count decides: with 3 cells the dialog lists "1" to
                        // "3", and picking "2" imports column 2 from cell index 1.
                        if (result.data[0].size > 1) {
                            // Posted to the main handler because the dialog creates views and the
                            // callback may run on another thread.
                            ThreadUtils.getMainHandler().post {
                                MaterialDialog(activity).show {
                                    title(text = "Multiple Columns Sheet")
                                    listItems(
                                        items = (1..result.data[0].size).map { it.toString() },
                                        waitForPositiveButton = false,
                                        selection = ColumnSelectedListener(activity, url, result)
                                    )
                                }
                            }
                        } else {
                            //only open the 1st column directly
                            activity.importSheet(url,result,1,0)
                        }
                    } else {
                        // A requested column is stored under that number while each row is read
                        // from cell 0.
                        activity.importSheet(url, result, column, 0)
                    }
                } else {
                    SnackbarUtils.with(activity.binding.rootView)
                        .setMessage(activity.resources.getString(R.string.source_exception))
                        .show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SnackbarUtils.with(activity.binding.rootView)
                    .setMessage(activity.resources.getString(R.string.script_format_hint))
                    .show()
                // Logs the error message, requested url and raw reply on separate lines.
                LogUtils.dTag(MainActivity::class.simpleName, "${e.message}\r\n$url\r\n$json")
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            dialog.dismiss()
            SnackbarUtils.with(activity.binding.rootView)
                .setMessage(activity.resources.getString(R.string.network_failed))
                .show()
        }
    }

    fun openSheet(url: String, column: Int) {
        val loading = LoadingDialog(this)
        loading.show()
        val dialog = loading.dialog!!
        // Sends action=read and sheet_url as query parameters, encoded by the url builder.
        val httpUrl = scriptUrl.toHttpUrlOrNull()!!.newBuilder()
            .addQueryParameter("action", "read")
            .addQueryParameter("sheet_url", url)
        // the column is only sent when a specific one was asked for
        if (column != -1) {
            httpUrl.addQueryParameter("column", column.toString())
        }
        val request = Request.Builder().url(httpUrl.build()).build()
        OkHttpUtil.execAsync(request, SheetCallback(dialog, this, column, url))
    }

    /**
     * Stores the Sheet, then one paragraph per row; column is the number saved with the sheet and
     * index picks the cell read from each row.
     */
    fun importSheet(url: String,
                    result: SheetResponse,
                    column: Int,
                    index: Int) {
        AppDatabase.getInstance().sheetDao().insertSheet(
            Sheet(
                url,
                column,
                result.sheetName,
                System.currentTimeMillis()
            )
        )
        AppDatabase.getInstance().paragraphDao()
            .getParagraphs(url, column).apply {
                // Stored paragraphs of this url and column whose row is not a user-inserted one are
                // deleted before rows are written.
                val obsolete = filter { p ->
                    !Config.isInsertedRow(p.theRow)
                }
                if (obsolete.isNotEmpty()) {
                    AppDatabase.getInstance().paragraphDao().deleteParagraphs(obsolete)
                }
            }
        //insert and update the paragraphs
        for ((i, line) in result.data.withIndex()) {
            // Every row needs a cell at index; a shorter row throws, leaving earlier rows already
            // written.
            val cell = line[index]
            // Text cells are stored with 0, any other media type with 1.
            val isText = cell.mediaType == "text"
            // Runs are kept as JSON only when present and non-empty, else as an empty string.
            val runs = cell.runs.run {
                if (this != null && isNotEmpty()) {
                    GsonUtils.toJson(cell.runs)
                } else ""
            }
            // Rows are numbered from 1 as doubles, so the first row is stored as 1.0.
            AppDatabase.getInstance().paragraphDao().insertParagraph(
                Paragraph(
                    url,
                    (i+1).toDouble(), column,
                    if (isText) 0
                    else 1,
                    cell.content, cell.background, runs
                )
            )
        }
    }
}
