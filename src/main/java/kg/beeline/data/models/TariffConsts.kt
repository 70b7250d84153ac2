/*
 * Holds tariff service codes as string constants and groups some of them into lists, with a
 * membership check for one group.
 */
package kg.beeline.data.models

object TariffConsts {
    /**
     * These lists refer to const values declared further down; const vals are inlined at compile
     * time, so this declaration order does not leave nulls in the lists.
     */
    val M2M_TARIFFS = listOf(M2M30, M2M180, M2M360, ROUTER30DAY)
    val BILIM_ONLINE_TARIFFS = listOf(BILIM_1W, BILIM_4W, MUGALIM)

    /**
     * Exact, case-sensitive match against the four codes in M2M_TARIFFS; for example, "m2m30" or
     * an empty string returns false.
     */
    fun isItM2M(serviceCode: String): Boolean = serviceCode in M2M_TARIFFS

    const val BILIM_1W = "NEWBILIMONLINE1W"
    const val BILIM_4W = "NEWBILIMONLINE4W"
    const val MUGALIM = "NEWMUGALIMONLINE"
    const val ELDIK = "ELDIK"
    const val M2M30 = "M2M30"
    const val M2M180 = "M2M180"
    const val M2M360 = "M2M360"
    const val ROUTER30DAY = "ROUTER30DAY"

    val BIRGE_INTERNET_TARIFFS = listOf(BIRGE_INTERNET_PRO, BIRGE_INTERNET_IVI)
    val SUPERPOWERS = listOf(SUPER490, SUPER540, SUPER640, SUPER740)
    /**
     * Unlike BIRGE_INTERNET_TARIFFS, this list also holds the PP-prefixed codes, four codes in
     * all.
     */
    val BIRGE_ALL_CODES = listOf(
        BIRGE_INTERNET_PRO,
        PPBIRGE_INTERNET_PRO,
        BIRGE_INTERNET_IVI,
        PPBIRGE_INTERNET_IVI
    )

    const val SUPER490 = "SUPER490"
    const val SUPER540 = "SUPER540"
    const val SUPER640 = "SUPER590"
    const val SUPER740 = "SUPER690"
    const val SUPERXMAX = "SUPERXMAX"

    const val BEELIM = "BEELIM"

    //birge pro and ivi
    const val BIRGE_INTERNET_PRO = "BIRGEINTERNETPRO"
    const val BIRGE_INTERNET_IVI = "BIRGEINTERNETIVI"
    const val PPBIRGE_INTERNET_PRO = "PPBIRGEINTERNETPRO"
    const val PPBIRGE_INTERNET_IVI = "PPBIRGEINTERNETIVI"
}
