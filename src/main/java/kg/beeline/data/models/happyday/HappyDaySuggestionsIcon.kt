/*
 * Holds an icon's metadata in nullable fields that all default to null, so a call with no
 * arguments is valid.
 */
package kg.beeline.data.models.happyday

/**
 * Generated equals compares every field, timestamps included.
 */
data class HappyDaySuggestionsIcon(
    var id : Int? = null,
    var name : String? = null,
    var hash : String? = null,
    var sha256 : String? = null,
    var ext : String? = null,
    var mime : String? = null,
    var size : Double? =null,
    var url  :String? = null,
    var provider : String? = null,
    var providerMetadata : String? = null,
    var createdAt : String? =null,
    var updatedAt  :String? =null
)
