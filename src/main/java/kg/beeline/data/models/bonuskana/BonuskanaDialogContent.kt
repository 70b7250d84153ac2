/*
 * Parcelable dialog text with a button caption, read from the JSON key button_title into
 * buttonTitle.
 */
package kg.beeline.data.models.bonuskana

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BonuskanaDialogContent(
    val description: String,
    @SerializedName("button_title")
    val buttonTitle: String
) : Parcelable
