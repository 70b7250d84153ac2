package kg.beeline.data.models.balance.dbmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A wallet payment service as the wallet lists it and as balance_services_table stores it.
 */
@Parcelize
data class BalanceServices(
    val id: Int,
    val serviceId: Int? = null,
    val name: String? = null,
    val image: String? = null,
    val available: Boolean? = null,
    val additionalFields: Boolean? = null,
    val requisiteInvisible: Boolean? = null,
    val fixedSum: Boolean? = null,
    val defaultRequisite: String? = null,
    val displayOrder: Int? = null,
    val urlPage: String? = null,
    val specPhones: String? = null,
    val provider: String? = null,
    val requisiteName: String? = null,
    val requisiteMask: String? = null,
    val payAlarm: String? = null,
    val categoryName: String? = null,
    val repeatable: Boolean? = null,
    val hidden: Boolean? = null,
    val category_id: Int? = null
) : Parcelable
