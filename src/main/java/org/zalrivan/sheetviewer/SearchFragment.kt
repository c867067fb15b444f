/*
 * Shows a search screen for the paragraphs of one book in one translation, listing matches with
 * the query highlighted. setupViews builds a list adapter and hands it to the search view. On
 * submit, the query either looks up paragraphs at a numeric position or runs a text search, the
 * result goes to the adapter, and a snackbar reports an empty result. Each bound row shows either
 * highlighted text or, for a non-zero media type, an image loaded through the holder's target. The
 * translation code and book number travel in the arguments bundle that the two-argument
 * constructor sets.
 */
package org.zalrivan.sheetviewer

import android.view.ViewGroup
import androidx.appcompat.widget.Config
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ListAdapter
import app.listeners.SwitchClickListener
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.Utils
import ui.support.ViewUtils
import com.bumptech.glide.Glide
import com.lapism.search.internal.SearchLayout
import org.zalrivan.db.AppDatabase
import org.zalrivan.db.entity.Paragraph
import org.zalrivan.sheetviewer.databinding.FragmentSearchBinding
import viewbind.FragmentViewBinding

class SearchFragment() : BaseJumpFragment() {
    // Kept in the arguments, so the system can recreate the fragment through the empty constructor.
    private val translationCode: String get() = requireArguments().getString("translationCode")!!
    /**
     * getInt returns 0 when the key is absent, while the !! on translationCode throws instead.
     */
    private val bookNumber: Int get() = requireArguments().getInt("bookNumber")

    constructor(translationCode: String, bookNumber: Int) : this() {
        arguments = bundleOf("translationCode" to translationCode, "bookNumber" to bookNumber)
    }

    val binding: FragmentSearchBinding by FragmentViewBinding(FragmentSearchBinding::class.java, this)

    override val layoutId: Int
        get() = R.layout.fragment_search

    var onParagraphClick: ((Paragraph) -> Unit)? = null

    override fun setupViews() {
        // This adapter is local to setupViews, and the submit listener below captures this same
        // instance to feed it results.
        val adapter = object : ListAdapter<Paragraph, SearchVH>(ParagraphDiff()) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchVH {
                return SearchVH(ViewUtils.inflate(parent, R.layout.item_search, parent))
            }

            override fun onBindViewHolder(holder: SearchVH, position: Int) {
                val item = getItem(position)
                holder.binding.run {
                    secondText.text = Config.getMajorParticleString(item.theRow)
                    rootView.setOnClickListener(SwitchClickListener(this@SearchFragment, item))
                    // Clearing the target first stops an image request still pending for a
                    // recycled row from replacing the highlighted text.
                    if (item.mediaType == 0) {
                        // Highlights what is in the search box when the row is bound; each
                        // submit rebinds every row, so the rows show the submitted query.
                        Glide.with(Utils.getApp()).clear(holder.imageTarget)
                        firstText.text = item.content.highlight(binding.materialSearchView.textQuery.toString().trim())
                    }
                    else {
                        // Non-zero media types treat content as an image source; the application
                        // context keeps the load independent of this fragment's lifecycle. The
                        // holder's one target cancels the load a recycled row still had pending.
                        Glide.with(Utils.getApp()).load(item.content).into(holder.imageTarget)
                    }
                }
            }
        }

        binding.materialSearchView.run {
            setAdapter(adapter)
            setNavigationIconSupport(2)

            setOnNavigationClickListener(object : SearchLayout.OnNavigationClickListener {
                override fun onNavigationClick(openSearch: Boolean) {
                    // Any navigation click goes back, whatever openSearch says.
                    activity?.onBackPressed()
                }
            })

            setOnQueryTextListener(object : SearchLayout.OnQueryTextListener {
                override fun onQueryTextSubmit(query: CharSequence): Boolean {
                    val text = query.toString().trim()
                    val found = if (isNumber(text) && text.toDoubleOrNull() != null) {
                        AppDatabase.instance.paragraphDao().getParagraphsAtPosition(translationCode, bookNumber, text.toDouble())
                    }
                    else {
                        AppDatabase.instance.paragraphDao().getParagraphsByText(translationCode, bookNumber, "%${query.trim()}%")
                    }
                    // Calling notifyDataSetChanged after the diff also rebinds the rows the diff
                    // kept, so their highlight follows the new query.
                    adapter.submitList(found) { adapter.notifyDataSetChanged() }
                    if (found.isEmpty()) {
                        SnackbarUtils.with(binding.rootView).setMessage(Utils.getApp().getString(R.string.search_empty_hint)).show()
                    }
                    return true
                }

                // Typing does nothing here; results change only on submit.
                override fun onQueryTextChange(newText: CharSequence): Boolean {
                    return true
                }
            })
        }
    }

    // Digits with at most one decimal point
    fun isNumber(input: String): Boolean {
        val digits = '0'..'9'
        var dotCount = 0
        // dotCount++ compares before it increments, so the first dot sees 0 and passes and a
        // second dot sees 1 and fails, which makes "1.2.3" false; an empty string passes.
        return input.all { it in digits || (it == '.' && dotCount++ < 1) }
    }
}
