/*
 * Contract for views whose shape is set from a Material ShapeAppearanceModel.
 */
package app.ui.widget

interface ShapeModelTarget {
    fun setShapeModel(shapeModel: com.google.android.material.shape.ShapeAppearanceModel)
}
