/*
 * Describes how a Yandex service is presented: icons, images, a button link and an Android
 * package. Every property is nullable, so any field may be absent and callers need fallbacks for
 * each.
 */
package kg.beeline.data.models

import kg.beeline.data.models.tariff.Image

data class YandexService(
    val title_icon: Image?,
    val images: List<Image>?,
    val background_image: Image?,
    val button_url: String?,
    val android_package: AndroidPackage?,
    val title_not_installed: String?,
    val title: String?,
    val button_title_not_installed: String?,
    val button_title: String?,
)
