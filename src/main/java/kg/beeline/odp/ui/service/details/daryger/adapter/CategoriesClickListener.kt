/*
 * Callback with no arguments, fired when a line-layout category item is tapped.
 */
package kg.beeline.odp.ui.service.details.daryger.adapter

interface CategoriesClickListener {
    fun onItemClick()
}
