/*
 * Mutable service record whose fields are all nullable and default to null; its name holds
 * per-language text through ServiceName.
 */
package kg.beeline.data.models.product

data class Service(
    var allowReActivation: Boolean? = null,
    var code: String? = null,
    var displayOrder: Int? = null,
    var id: String? = null,
    var name: ServiceName? = null,
    var optionGroupId: String? = null,
    var periodicAmount: Int? = null,
    var periodicUnit: String? = null,
)
