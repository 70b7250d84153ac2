/*
 * Immutable dialog content where every field defaults to null or false, so callers pass only what
 * the dialog shows.
 */
package kg.beeline.data.models

data class DialogContent(val iconResourse:Int? = null,
    val titleText:String? = null,
    val descriptionText:String? = null,
    val description2Text:String? = null,
    val btnText:String? = null,
    val closeBtnText:String? = null,
    val isHaveCloseBtn:Boolean=false,
    val isHaveClose:Boolean=false)
