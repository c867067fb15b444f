/*
 * Applies the chosen filter to the sheet list and persists it under "lastFilter" for later
 * launches.
 */
package org.zalrivan.sheetviewer

class FilterSelectedListener(
    private val adapter: MainActivity.SheetListAdapter,
    private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        adapter.setFilter(value)
        activity.defaultSp.put("lastFilter", value)
    }
}
