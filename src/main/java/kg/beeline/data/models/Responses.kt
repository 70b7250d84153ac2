package kg.beeline.data.models

/**
 * Every field is a nullable var that defaults to null, so an instance can be built with no
 * arguments and filled one field at a time, and any value never set simply stays null. Personal,
 * passport and address fields sit beside message and faultString; voidStatus and familyStatus are
 * Int while maritalStatus is a String.
 */
data class Responses(
    var pin: String? = null,
    var name: String? = null,
    var photo: String? = null,
    var gender: String? = null,
    var message: String? = null,
    var surname: String? = null,
    var issuedDate: String? = null,
    var patronymic: String? = null,
    var voidStatus: Int? = null,
    var dateOfBirth: String? = null,
    var expiredDate: String? = null,
    var faultString: String? = null,
    var addressHouse: String? = null,
    var familyStatus: Int? = null,
    var addressRegion: String? = null,
    var addressStreet: String? = null,
    var maritalStatus: String? = null,
    var passportNumber: String? = null,
    var passportSeries: String? = null,
    var addressBuilding: String? = null,
    var addressLocality: String? = null,
    var addressApartment: String? = null,
    var passportAuthority: String? = null,
    var passportAuthorityCode: String? = null
)
