/*
 * Extension properties derive an integer cost from the price text and a link built from the
 * service code.
 */
package kg.beeline.data.models.personification

inline val TariffDTO.cost: Int
    get() = try {
        // Every non-digit is removed, so "150 som" gives 150. A null price gives 0, and text with
        // no digits or too many digits makes toInt throw, which also gives 0.
        price?.replace("[^0-9]".toRegex(), "")?.toInt() ?: 0
    } catch (e: NumberFormatException) {
        0
    }

inline val TariffDTO.link: String
    get() = "https://app-links.example/$serviceCode"
