/*
 * Display block where img and headerImg hold drawable resource ids, and headerImg is null when
 * absent.
 */
package kg.beeline.data.models

import androidx.annotation.DrawableRes

data class YandexBlockModel(
    @DrawableRes
    val img: Int,
    val definition: Int,
    @DrawableRes
    val headerImg: Int? = null
)
