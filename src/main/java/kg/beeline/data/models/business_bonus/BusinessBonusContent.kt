/*
 * Describes one bonus option with its type, title, icon, optional service code, subtitle and two
 * optional buttons, and is parcelable for Android components.
 */
package kg.beeline.data.models.business_bonus

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kg.beeline.data.models.tariff.Image

import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessBonusContent(
    val type: BusinessBonusType,
    @SerializedName("service_code")
    val serviceCode: String? = null,
    val subtitle: String? = null,
    @SerializedName("primary_button")
    val primaryButton: BusinessBonusButton? = null,
    @SerializedName("secondary_button")
    val secondaryButton: BusinessBonusButton? = null,
    val title: BusinessBonusTitle,
    val icon: Image,
    @Expose
    var isChosen: Boolean = false
) : Parcelable
