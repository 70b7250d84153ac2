/*
 * Picks a region's name by language code: only "ru" gives the Russian name, and every other code
 * gives the Kyrgyz name.
 */
@file:JvmName("RegionDTOKt")

package kg.beeline.data.models.personification

fun RegionDTO.name(translate: String) =
    when (translate) {
        "ru" -> ru
        "ky" -> ky
        else -> ky
    }
