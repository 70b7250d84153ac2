/*
 * Picks the Russian or Kyrgyz variant of an office's name, address, status or schedule by language
 * code. Only "ru" selects the _ru field, while "ky" and every other code select _kg.
 */
@file:JvmName("OfficeDTOKt")

package kg.beeline.data.models.personification

fun OfficeDTO.name(translate: String) = when (translate) {
    "ru" -> name_ru
    "ky" -> name_kg
    else -> name_kg
}

fun OfficeDTO.address(translate: String) = when (translate) {
    "ru" -> address_ru
    "ky" -> address_kg
    else -> address_kg
}

fun OfficeDTO.status(translate: String) = when (translate) {
    "ru" -> this.status_ru
    "ky" -> this.status_kg
    else -> this.status_kg
}

fun OfficeDTO.schedule(translate: String) = when (translate) {
    "ru" -> this.schedule_ru
    "ky" -> this.schedule_kg
    else -> this.schedule_kg
}
