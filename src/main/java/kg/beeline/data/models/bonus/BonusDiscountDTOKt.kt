/*
 * Converts a discount record into a BonusServiceModel, prefixing its image path with
 * ApiKeys.strapiUrl() and passing discountAmount as amount.
 */
@file:JvmName("BonusDiscountDTOKt")

package kg.beeline.data.models.bonus

import kg.beeline.data.common.ApiKeys

fun BonusDiscountDTO.toBonusServiceModel() = BonusServiceModel(
    id,
    serviceId,
    serviceCode,
    ApiKeys.strapiUrl() + image,
    title,
    subtitle,
    discountAmount
)
