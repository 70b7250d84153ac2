/*
 * Describes one balance service entry, with display, requisite, payment and category fields. Every
 * property is nullable with a null default, so the class can be built with no arguments.
 */
package kg.beeline.data.models.balance.services

/**
 * Being a data class, equals, hashCode and copy cover all nineteen properties.
 */
data class BalanceServicesModel (

    var id: Int? = null,
    var name: String?  = null,
    var image: String?  = null,
    var available: Boolean?  = null,
    var additionalFields: Boolean?  = null,
    var requisiteInvisible: Boolean?  = null,
    var fixedSum: Boolean?  = null,
    var defaultRequisite: String?  = null,
    var displayOrder: Int?  = null,
    var urlPage: String?  = null,
    var specPhones: String?  = null,
    var provider: String?  = null,
    var requisiteName: String?  = null,
    var requisiteMask: String?  = null,
    var payAlarm: String?  = null,
    var categoryName: String?  = null,
    var repeatable: Boolean?  = null,
    var hidden: Boolean?  = null,
    var category_id: Int?  = null

)
