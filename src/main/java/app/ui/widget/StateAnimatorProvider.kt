/*
 * Contract for objects that expose a StateAnimator through a read-only property.
 */
package app.ui.widget

import carbon.animation.StateAnimator

interface StateAnimatorProvider {
    val stateAnimator: StateAnimator
}
