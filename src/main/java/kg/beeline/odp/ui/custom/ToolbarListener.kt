/*
 * Callbacks the search toolbar sends on text and visibility changes.
 */
package kg.beeline.odp.ui.custom

import android.text.Editable

interface ToolbarListener {

    fun doAfterSearchTextChanged(s: Editable?)

    fun onSearchVisibility(visibility: Int)

    fun clearSearch() {}
}
