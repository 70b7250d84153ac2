/*
 * Names Strapi component type identifiers, each prefixed "common.".
 */
package kg.beeline.data.models

object StrapiComponentTypes {
    const val CONDITIONAL_BANNER = "common.conditional-banner"
    const val SERVICE_VIDEO_BANNER = "common.service-video-banner"
    const val TARIFF_BANNER = "common.tariff-banner"
    const val SUPERPOWER = "common.superpower"

    /**
     * Lists three of the four types; SUPERPOWER is left out.
     */
    val types: List<String> = listOf(
        TARIFF_BANNER,
        SERVICE_VIDEO_BANNER,
        CONDITIONAL_BANNER
    )

}
