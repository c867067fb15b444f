/*
 * Lists every stored label, and puts a "no label" entry with id -2 first when needed. That entry
 * is added when some sheet has no label link, or when the sheet query returns null. An inline
 * ListAdapter binds each row's name. Each row's click is handed to SwitchClickListener together
 * with this fragment and the row's Label. A configuration change rebinds the rows without querying
 * the database again.
 */
package org.zalrivan.sheetviewer

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listeners.SwitchClickListener
import ui.support.ViewUtils
import org.zalrivan.db.AppDatabase
import org.zalrivan.db.entity.Label
import org.zalrivan.sheetviewer.databinding.FragmentLabelListBinding
import org.zalrivan.sheetviewer.databinding.ItemSimpleLabelBinding
import viewbind.FragmentViewBinding
import viewbind.ViewHolderViewBinding

class LabelListFragment : BaseJumpFragment() {

    private val bind by FragmentViewBinding(FragmentLabelListBinding::class.java, this)

    override val layoutId = R.layout.fragment_label_list

    var onLabelSelected: ((Int) -> Unit)? = null

    override fun setupViews() {
        val list = AppDatabase.instance.labelDao().getAllLabels()
        // True if some sheet has no label link. Null when sheetDao().getSheets() returns null.
        val hasUnlabeledSheet = AppDatabase.instance.labelLinkDao()
            .getLabelLinks()
            .map { it.sheetId }
            .distinct()
            .let { labeledSheetIds ->
                AppDatabase.instance.sheetDao().getSheets()?.any {
                    labeledSheetIds.contains(it.id).not()
                }
            }
        // != false is true for both true and null. For example, links for sheets 1 and 2 with
        // sheets 1, 2 and 3 stored make sheet 3 unlabeled, so the entry is inserted. It is skipped
        // only when sheets were read and every one has a link.
        if (hasUnlabeledSheet != false) {
            (list as ArrayList<Label>).add(0, Label().apply {
                id = -2
                name = getString(R.string.book_note_no_label)
            })
        }

        // Both callbacks return false, so diffing treats every item as new on each submitList.
        val adapter = object: ListAdapter<Label, LabelListVH>(object : DiffUtil.ItemCallback<Label>() {
            override fun areItemsTheSame(oldItem: Label, newItem: Label): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: Label, newItem: Label): Boolean {
                return false
            }
        }) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelListVH {
                return LabelListVH(ViewUtils.inflate(parent, R.layout.item_simple_label, parent))
            }

            override fun onBindViewHolder(holder: LabelListVH, position: Int) {
                val bind = holder.bind
                getItem(position).let { item ->
                    bind.textView?.text = item.name
                    bind.rootView?.setOnClickListener(SwitchClickListener(this@LabelListFragment, item))
                }
            }
        }
        bind.recyclerView.adapter = adapter
        adapter.submitList(list)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row from the list already held by the adapter.
        bind.recyclerView.adapter?.notifyDataSetChanged()
    }

    class LabelListVH(view: View) : RecyclerView.ViewHolder(view) {
        val bind by ViewHolderViewBinding(ItemSimpleLabelBinding::class.java)
    }
}
