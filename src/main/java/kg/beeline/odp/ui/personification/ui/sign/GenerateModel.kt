/*
 * Holds an optional passport model, which is mutable and null by default.
 */
package kg.beeline.odp.ui.personification.ui.sign

import kg.beeline.data.models.personification.PassportIdModel

data class GenerateModel (
    var passport: PassportIdModel? = null
)
