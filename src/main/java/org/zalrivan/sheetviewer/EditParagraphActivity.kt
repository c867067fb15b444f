/*
 * Opens a Paragraph from the intent's "paragraph" extra for editing. Its content fills the text
 * field with the cursor placed after the last character, and focus is requested 200 ms later.
 */
package org.zalrivan.sheetviewer

import app.listeners.SwitchClickListener
import org.zalrivan.db.entity.Paragraph
import org.zalrivan.sheetviewer.databinding.ActivityEditParagraphBinding
import viewbind.ActivityViewBinding

class EditParagraphActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityEditParagraphBinding::class.java, this)

    /**
     * The !! throws when the activity is started without the "paragraph" extra.
     */
    val paragraph by lazy { intent.getParcelableExtra<Paragraph>("paragraph")!! }

    override fun getLayoutId(): Int = R.layout.activity_edit_paragraph

    override fun initViews() {
        binding.editText.setText(paragraph.content)
        binding.editText.setSelection(paragraph.content.length)
        binding.editText.postDelayed({
            binding.editText.requestFocus()
        }, 200)
        binding.firstImage.setOnClickListener(SwitchClickListener(this, binding))
    }
}
