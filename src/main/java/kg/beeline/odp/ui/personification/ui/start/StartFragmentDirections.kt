/*
 * Navigation directions for the start screen: the basket and status actions carry no arguments,
 * while the sign-document action packs an optional address model into a Bundle. The private
 * constructor leaves the companion factories as the only entry point.
 */
package kg.beeline.odp.ui.personification.ui.start

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import kg.beeline.data.models.personification.AddressModel
import kg.beeline.odp.R

class StartFragmentDirections private constructor() {
    /**
     * Being a data class, two directions are equal when their address models are equal.
     */
    private data class ActionStartToSignDoc(val addressModel: AddressModel?) : NavDirections {
        override val actionId get() = R.id.action_start_to_signDoc

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is checked before Serializable. A null addressModel is still stored under
            // the key as a null value. If AddressModel implements neither interface, reading
            // arguments throws.
            if (Parcelable::class.java.isAssignableFrom(AddressModel::class.java)) {
                result.putParcelable("addressModel", this.addressModel as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(AddressModel::class.java)) {
                result.putSerializable("addressModel", this.addressModel as Serializable?)
            } else {
                throw UnsupportedOperationException(AddressModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionStartToBasket(): NavDirections = ActionOnlyNavDirections(R.id.action_start_to_basket)

        fun actionStartToStatus(): NavDirections = ActionOnlyNavDirections(R.id.action_start_to_status)

        fun actionStartToSignDoc(addressModel: AddressModel?): NavDirections =
            ActionStartToSignDoc(addressModel)
    }
}
