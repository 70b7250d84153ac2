/*
 * Parcelable bonus entry combining a title, service code, type, image, optional buttons and an
 * optional dialog description; the SerializedName keys map snake_case JSON names onto these
 * properties.
 */
package kg.beeline.data.models.bonuskana

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kg.beeline.data.models.tariff.Image
import kg.beeline.data.models.victorina.LinkButtonContent
import kotlinx.parcelize.Parcelize

/**
 * Only service_code and isSelected can be reassigned; isSelected defaults to false.
 */
@Parcelize
data class Bonus(
    val title: String,
    @SerializedName("service_code")
    var service_code: String,
    val type: BonusType,
    @SerializedName("primary_button")
    val primaryButton: LinkButtonContent? = null,

    @SerializedName("secondary_button")
    val secondaryButton: LinkButtonContent? = null,
    val description: BonuskanaDialogContent? = null,
    val image: Image,

    @Expose
    var isSelected: Boolean = false
):Parcelable
