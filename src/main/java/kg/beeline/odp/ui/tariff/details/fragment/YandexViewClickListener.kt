/*
 * A click adapter that ignores the view and runs the supplied action.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import android.view.View

internal class YandexViewClickListener(private val onClick: () -> Unit) : (View) -> Unit {
    override fun invoke(it: View) {
        onClick()
    }
}
