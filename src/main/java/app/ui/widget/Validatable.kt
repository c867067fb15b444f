package app.ui.widget

/**
 * Provides a simple method to check for validity.
 *
 * @see ValidatableTarget
 */
interface Validatable {

    /**
     * Indicates whether current object is in valid state.
     */
    val isValid: Boolean
}
