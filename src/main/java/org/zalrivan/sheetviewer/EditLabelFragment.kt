/*
 * Lets the user edit labels for one sheet through EditLabelAdapter. The adapter gets the ids of
 * labels already linked to the sheet, plus every stored label with one blank Label appended. If no
 * labels exist, the keyboard opens and the blank row takes focus. The toolbar's navigation button
 * and the back key both go through closeEditor, which clears row focus listeners and pops the back
 * stack. onDestroyView clears those listeners again and hides the keyboard.
 */
package org.zalrivan.sheetviewer

import android.widget.EditText
import androidx.core.view.iterator
import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.KeyboardUtils
import org.zalrivan.db.AppDatabase
import org.zalrivan.db.entity.Label
import org.zalrivan.sheetviewer.databinding.FragmentEditLabelBinding
import viewbind.FragmentViewBinding

class EditLabelFragment constructor(
    private val sheetId: Int = 0
) : BaseJumpFragment() {

    private val bind by FragmentViewBinding(FragmentEditLabelBinding::class.java, this)

    /**
     * Rows are matched by id and compared only by name, so a change to another field of a Label
     * keeping its id and name does not rebind that row.
     */
    private val adapter by lazy { EditLabelAdapter(sheetId, object : DiffUtil.ItemCallback<Label>() {
        override fun areItemsTheSame(oldItem: Label, newItem: Label): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Label, newItem: Label): Boolean {
            return oldItem.name == newItem.name
        }
    }) }

    override val layoutId = R.layout.fragment_edit_label

    override fun onDestroyView() {
        // Only rows currently attached to the RecyclerView are visited; rows lacking an editText
        // are skipped by the safe call.
        for (view in bind.rvLabels) {
            view.findViewById<EditText>(R.id.editText)?.onFocusChangeListener = null
        }
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity!!)
        }
        super.onDestroyView()
    }

    override fun setupViews() {
        val selectedLabels = AppDatabase.instance.labelDao().getLabelsForSheet(sheetId)
        // With no linked labels the adapter gets a fresh empty list.
        if (selectedLabels.isNotEmpty()) {
            adapter.selectLabelIds = selectedLabels.map { it.id }
        } else {
            adapter.selectLabelIds = ArrayList()
        }
        // The list always ends with one blank Label for entering a new one, so a size of 1 means
        // no labels are stored. The cast relies on getLabelsSnapshot() returning a mutable list.
        val labels = (AppDatabase.instance.labelDao().getLabelsSnapshot() as MutableList<Label>).apply {
            add(Label())
        }
        adapter.submitList(labels)
        bind.rvLabels.adapter = adapter

        if (labels.size == 1) {
            // Only the blank entry for a new label is listed
            KeyboardUtils.showSoftInput(requireActivity())
            // The 300 ms delay gives the RecyclerView time to lay out its first row, because
            // getChildAt(0) only returns an attached child.
            bind.rvLabels.postDelayed({
                bind.rvLabels.getChildAt(0).findViewById<EditText>(R.id.editText)
                    .requestFocus()
            }, 300)
        }

        bind.toolbar.setNavigationOnClickListener { closeEditor() }
    }

    /**
     * Returning true reports the back press as handled once closeEditor has popped the back stack.
     */
    override fun interceptsBackPress(): Boolean {
        closeEditor()
        return true
    }

    /**
     * Always returns true; when the fragment has no activity, nothing is popped.
     */
    fun closeEditor(): Boolean {
        for (view in bind.rvLabels) {
            view.findViewById<EditText>(R.id.editText)?.onFocusChangeListener = null
        }
        activity?.supportFragmentManager?.popBackStack()
        return true
    }
}
