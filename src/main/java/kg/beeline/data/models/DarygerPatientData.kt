/*
 * Mutable patient details; middleName is optional, and userPermission defaults to true but may be
 * null.
 */
package kg.beeline.data.models

data class DarygerPatientData(
    var lastName: String,
    var firstName: String,
    var middleName: String? = null,
    var birthday: String,
    var sex: String,
    var userPermission: Boolean? = true
)
