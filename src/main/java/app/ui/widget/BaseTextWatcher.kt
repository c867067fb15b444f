/*
 * TextWatcher with every callback left empty, so subclasses override only the callbacks they need.
 */
package app.ui.widget

import android.text.Editable
import android.text.TextWatcher

open class BaseTextWatcher : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

}
