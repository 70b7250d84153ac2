/*
 * Defines service codes as compile-time string constants, grouped loosely by family, plus two
 * lists that bundle the IVI and TV codes.
 */
package kg.beeline.data.models

object ServiceConsts {
    // IVI
    const val IVI = "IVI"
    const val IVIBF = "IVIBF"
    const val IVI14DAYS = "IVI14DAYS"
    const val FREEIVI = "FREEIVI"

    // Yandex
    const val YANDEX_PLUS = "yandex_plus"
    const val NEWYANDEXPLUSPP = "NEWYANDEXPLUSPP"

    // TV
    const val TVQFILM = "TVQFILM"
    const val TVPREMIER = "TVPREMIER"

    // SuperPower TV
    const val SUPERPOWERTVQFILM = "SUPERPOWERTVQFILM"
    const val SUPERPOWERTVPREMIER = "SUPERPOWERTVPREMIER"

    /**
     * Holds "YANDEXPLUSPP", a different code from NEWYANDEXPLUSPP and the lowercase yandex_plus.
     */
    const val YANDEX = "YANDEXPLUSPP"
    const val YANDEXPLUSB2B = "YANDEXPLUSB2B"
    const val UKMUSH_TV = "ukmush_tv"

    const val SPBTV = "SPBTV"

    const val BONUSETNOMEDIAWEEK = "BONUSETNOMEDIAWEEK"
    const val BONUSKYRGYZCHA = "BONUSKYRGYZCHA"

    const val LOTTERY2025 = "Lottery2025"

    const val BONUSPREMIER = "BONUSPREMIER"
    /**
     * The value is the bare "DARYGER", distinct from the "DARYGERONLINE" value below.
     */
    const val DARYGERONLIN = "DARYGER"
    const val DARYGERFAMILY = "DARYGERFAMILY"
    const val DARYGERONLINE ="DARYGERONLINE"

    const val KIDSCLUB = "KIDSCLUB"

    const val KIDSECURITY = "KIDSECURITY"
    const val KIDSECURITYETO = "KIDSECURITYETO"
    const val KIDSECURITYETOFAMILY = "KIDSECURITYETOFAMILY"

    const val TV200 = "TV200"
    const val TV50= "TV50"

    /**
     * Plain val, since listOf is not a compile-time constant; covers all four IVI codes.
     */
    val IVI_SERVICES = listOf(FREEIVI, IVI, IVI14DAYS, IVIBF)
    /**
     * Only TVQFILM and TVPREMIER; the SUPERPOWER variants, TV200 and TV50 are not included.
     */
    val TV_SERVICES = listOf(TVQFILM, TVPREMIER)
}
