/*
 * Mutable balance record whose fields all default to null, so instances can be filled in piece by
 * piece. The nested Naming type carries text in three languages.
 */
package kg.beeline.data.models

import kg.beeline.data.models.dto.M2MLang

class Balance(
        var id: String? = null,
        var balanceName: M2MLang? = null,
        var totalAmount: Float? = null,
        var amount: String? = null,
        var availableAmount: String? = null,
        var dedicatedAccountId: Int? = null,
        var unit: String? = null,
        var expiryAt: String? = null,
        var type: String? = null,
        var productId: String? = null
) {
    class Naming(var ky: String?, var ru: String?, var en: String?) {
        /**
         * Copies one name into all three language slots, overwriting whatever ky, ru and en held
         * before.
         */
        fun setNames(name: String) {
            en  = name
            ru  = name
            ky  = name
        }
    }
}
