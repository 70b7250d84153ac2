/*
 * Provides a factory for the action to the special-offer detail screen, wrapping a category string
 * into NavDirections so it travels as a navigation argument.
 */
package kg.beeline.odp.ui.special_offers.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import kg.beeline.odp.R

public class OfferTypesFragmentDirections private constructor() {
    private data class ActionOfferTypesFragmentToSpecialOfferDetailFragment(
        public val category: String
    ) : NavDirections {
        public override val actionId: Int = R.id.action_offerTypesFragment_to_specialOfferDetailFragment

        /**
         * A new Bundle is built on each read, holding the category under the key "category", which
         * the destination must read by that key.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("category", this.category)
                return result
            }
    }

    public companion object {
        public fun actionOfferTypesFragmentToSpecialOfferDetailFragment(category: String):
                NavDirections = ActionOfferTypesFragmentToSpecialOfferDetailFragment(category)
    }
}
