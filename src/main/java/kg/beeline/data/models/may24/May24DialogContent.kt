/*
 * Describes a dialog's title and description, with an optional button label and drawable icon
 * resource that both default to null.
 */
package kg.beeline.data.models.may24

import androidx.annotation.DrawableRes

data class May24DialogContent(
    val title: String,
    val description: String,
    val buttonText: String?=null,
    @DrawableRes
    val iconRes: Int? = null
)
