/*
 * Mutable delivery order that is filled in step by step; strings start empty, and the price and
 * ids start at 0.
 */
package kg.beeline.data.models.personification

data class DeliveryOrderModel(
    var contactPhoneNumber: String = "",
    var selectedPhoneNumber: String = "",
    var street: String = "",
    var house: String = "",
    var apartment: String = "",
    var tariff: String = "",
    var tariffPrice: Int = 0,
    var regionId: Int = 0,
    var cityId: Int = 0,
    var office: String = ""
)
