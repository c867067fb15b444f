/*
 * Pairs a paragraph item binding with a Glide drawable target that draws into the row's fit-width
 * image view.
 */
package org.zalrivan.sheetviewer

import carbon.custom.FitWidthImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import org.zalrivan.sheetviewer.databinding.ItemParagraphBinding

class ParagraphImageHolder(val binding: ItemParagraphBinding, view: FitWidthImageView) : DrawableImageViewTarget(view)
