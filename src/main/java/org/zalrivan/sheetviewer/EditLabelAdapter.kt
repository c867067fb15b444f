/*
 * Drives an editable label list: every row but the last shows a label with a checkbox set from
 * selectLabelIds, and the last row is a blank entry with an add button. checkRename resolves name
 * clashes and caps length before handing the name to a callback such as the nested classes below.
 * Rows recycled while focused park their position and draft text in focusedPosition and
 * pendingText, which onBindViewHolder restores.
 */
package org.zalrivan.sheetviewer

import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import ui.support.ViewUtils
import app.listeners.ActionClickListener
import app.listeners.ClickHandler
import app.listeners.LabelCheckedChangeListener
import app.listeners.LabelEditorActionListener
import app.listeners.LabelFocusChangeListener
import org.zalrivan.db.AppDatabase
import org.zalrivan.db.entity.Label
import org.zalrivan.sheetviewer.databinding.ItemLabelBinding

class EditLabelAdapter(@JvmField val sheetId: Int, diffCallback: DiffUtil.ItemCallback<Label>) :
  ListAdapter<Label, RecyclerView.ViewHolder>(diffCallback) {

  lateinit var layoutManager: LinearLayoutManager
  lateinit var recyclerView: RecyclerView

  lateinit var selectLabelIds: List<Int>

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    this.recyclerView = recyclerView
    // The RecyclerView must use a LinearLayoutManager, or this cast throws; focusItem depends on
    // its findViewByPosition and scrollToPosition.
    layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
  }

  /**
   * Draft text of a row that lost focus when detached; paired with focusedPosition, where -1 means
   * nothing is pending.
   */
  var pendingText: String = ""
  var focusedPosition: Int = -1

  /**
   * An on-screen row gets focus with the cursor at the end of its text. Otherwise the list scrolls
   * there and retries once after 50 ms, doing nothing if the row is still not laid out.
   */
  fun focusItem(position: Int) {
    val view = layoutManager.findViewByPosition(position)
    if (view != null) {
      val textView: EditText? = view.findViewById(R.id.editText)
      textView?.apply {
        requestFocus()
        setSelection(length())
      }
    } else {
      layoutManager.scrollToPosition(position)
      recyclerView.postDelayed(
        {
          layoutManager.findViewByPosition(position)?.run {
            findViewById<EditText>(R.id.editText)?.apply {
              requestFocus()
              setSelection(length())
            }
          }
        }, 50
      )
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as EditLabelVH
    val label = getItem(position)
    var editText: EditText
    val binding = holder.binding
    binding.secondImage.setOnClickListener(ClickHandler(this, holder, binding))
    with(binding) {
      swipeContent.quickClose()
      editText = binding.editText
      editText.setOnEditorActionListener(
        LabelEditorActionListener(
          this@EditLabelAdapter, holder, binding
        )
      )
      editText.setHorizontallyScrolling(false)
      editText.setMaxLines(Integer.MAX_VALUE)
      editText.onFocusChangeListener = LabelFocusChangeListener(
        this@EditLabelAdapter,
        holder
      )
      if (holder.layoutPosition == itemCount - 1) {
        binding.swipeContent.quickClose()
        binding.swipeContent.isSwipeEnable = false
        // The old listener is removed before isChecked changes, so resetting state during bind
        // cannot fire a listener left from the holder's previous label.
        binding.checkBox.setOnCheckedChangeListener(null); binding.checkBox.isChecked = false
        binding.checkBox.visibility = View.GONE
        binding.ivAdd.visibility = View.VISIBLE
        binding.editText.text = Editable.Factory.getInstance().newEditable("")
        binding.ivAdd.setOnClickListener(ActionClickListener(binding))
      } else {
        swipeContent?.isSwipeEnable = true
        checkBox?.apply {
          setOnCheckedChangeListener(null); isChecked = selectLabelIds.contains(label.id)
          visibility = View.VISIBLE
        }
        ivAdd?.visibility = View.GONE
        editText?.text =
          Editable.Factory.getInstance().newEditable(label.name)

        checkBox?.setOnCheckedChangeListener(LabelCheckedChangeListener(this@EditLabelAdapter, holder, label))
      }
    }

    // Restores a row that scrolled away while being edited. For example, editing row 7 and
    // scrolling off stores 7 and its text. When row 7 binds again, it is refocused and the draft
    // replaces the stored name.
    if (focusedPosition == holder.layoutPosition) {
      focusItem(focusedPosition)
      focusedPosition = -1
      if (binding.editText.text.toString() != pendingText) {
        binding.editText.text = Editable.Factory.getInstance().newEditable(pendingText)
      }
      pendingText = ""
    }
  }

  /**
   * If a fetched label with a different id has exactly this name, the lowest free numeric suffix
   * among the fetched names is appended. For example, if the query returns "Work" under another id
   * and "Work 1", typing "Work" yields "Work 2".
   */
  fun checkRename(holder: EditLabelVH, id: Int, text: String, callback: (Int, String) -> Unit) {
    val labels = AppDatabase.instance.labelDao().findLabelsByName(text)
    val targetLabels = labels.map { it.name }
    val duplicateIndex = labels.indexOfFirst { it.id != id && it.name == text }


    val newText = when {
      duplicateIndex == -1 -> {
        text
      }
      targetLabels.contains(text) -> {
        var targetName = "$text 1"
        var i = 2
        while (true) {
          if (targetLabels.contains(targetName)) {
            targetName = "$text $i"
            i++
          } else {
            break
          }
        }
        targetName
      }
      else -> {
        text
      }
    }
    // The check runs on the final name, so a suffix can push a 99-character name to 101 and show
    // the dialog. In that case the callback is skipped, and OK returns focus to the row.
    if (newText.length > 100) {
      val dialog = MaterialDialog(holder.itemView.context)
      dialog.message(R.string.message_max_label_title)
      dialog.positiveButton(R.string.dialog_ok) {
        holder.binding.editText.requestFocus()
      }
      dialog.show()
    } else {
      callback(id, newText)
    }
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    super.onViewRecycled(holder as EditLabelVH)
    with(holder) {
      if (binding.editText.isFocused) {
        binding.editText.clearFocus()
      }
    }
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    super.onViewDetachedFromWindow(holder as EditLabelVH)
    with(holder) {
      // Position and text are saved before clearFocus, so they are already stored when the
      // focus-change listener runs.
      if (binding.editText.isFocused) {
        focusedPosition = holder.layoutPosition
        pendingText = binding.editText.text.toString()
        binding.editText.clearFocus()
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return EditLabelVH(ViewUtils.inflate(parent, R.layout.item_label, parent))
  }

  /**
   * Inserts a label, reads it back by name to get its stored row, places it above the add row and
   * clears the entry field. The !! throws if the lookup finds nothing.
   */
  class DoFocusCreateLabel(
    private val adapter: EditLabelAdapter,
    private val binding: ItemLabelBinding
  ) : Function2<Int, String, Unit> {

    override fun invoke(id: Int, name: String) {
      AppDatabase.instance.run {
        labelDao().insertLabel(Label(name = name))
        val label = labelDao().findLabelByName(name)!!
        val mutableList = adapter.currentList.toMutableList()
        // Index size - 1 keeps the add row last; with three labels plus the add row (size 4), the
        // new label goes to index 3.
        mutableList.add(adapter.currentList.size - 1, label)
        adapter.submitList(mutableList)
        binding.editText.text =
          Editable.Factory.getInstance().newEditable("")
      }
    }

  }

  /**
   * Passes the existing id with the new name to insertLabel. It then edits the item in place,
   * which ListAdapter's differ cannot detect, so the row is redrawn through notifyItemChanged.
   */
  class DoFocusRename(
    private val adapter: EditLabelAdapter,
    private val holder: EditLabelVH
  ) : Function2<Int, String, Unit> {

    override fun invoke(id: Int, name: String) {
      AppDatabase.instance.run {
        labelDao().insertLabel(Label(id, name))
        adapter.currentList[holder.layoutPosition].name = name
        adapter.notifyItemChanged(holder.layoutPosition)
      }
    }
  }

  /**
   * Same steps as DoFocusCreateLabel: insert, reload by name, add above the add row and clear the
   * input.
   */
  class BindCreateLabel(private val adapter: EditLabelAdapter, private val binding: ItemLabelBinding) :
    Function2<Int, String, Unit> {

    override fun invoke(id: Int, name: String) {
      AppDatabase.instance.run {
        labelDao().insertLabel(Label(name = name))
        val label = labelDao().findLabelByName(name)!!
        val mutableList = adapter.currentList.toMutableList()
        mutableList.add(adapter.currentList.size - 1, label)
        adapter.submitList(mutableList)
        binding.editText.text =
          Editable.Factory.getInstance().newEditable("")
      }
    }
  }
}
