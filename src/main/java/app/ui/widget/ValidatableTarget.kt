package app.ui.widget

import carbon.widget.OnValidateListener

/**
 * Provides the ability to register validation callbacks.
 *
 * @see OnValidateListener
 */
interface ValidatableTarget : Validatable {

    /**
     * Adds a callback to be invoked when a validation check is performed.
     */
    fun addOnValidateListener(listener: OnValidateListener)

    /**
     * Counterpart of addOnValidateListener for the same listener object.
     */
    fun removeOnValidateListener(listener: OnValidateListener)
}
