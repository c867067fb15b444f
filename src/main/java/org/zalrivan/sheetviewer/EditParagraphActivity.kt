package org.zalrivan.sheetviewer

import android.content.Intent
import org.zalrivan.db.entity.Paragraph
import org.zalrivan.sheetviewer.databinding.ActivityEditParagraphBinding
import viewbind.ActivityViewBinding

class EditParagraphActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityEditParagraphBinding::class.java, this)

    /**
     * Throws if the activity is started without a "paragraph" extra.
     */
    val paragraph by lazy { intent.getParcelableExtra<Paragraph>("paragraph")!! }

    override val layoutId: Int get() = R.layout.activity_edit_paragraph

    override fun initViews() {
        binding.editText.setText(paragraph.content)
        // Puts the cursor after the existing text.
        binding.editText.setSelection(paragraph.content.length)
        binding.editText.postDelayed({
            binding.editText.requestFocus()
        }, 200)
        binding.imageView.setOnClickListener {
            // The edited paragraph goes back under the same "paragraph" key it arrived with.
            paragraph.content = binding.editText.text.toString()
            setResult(RESULT_OK, Intent().putExtra("paragraph", paragraph))
            finish()
        }
    }
}
