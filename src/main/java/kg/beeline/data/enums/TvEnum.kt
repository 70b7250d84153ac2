/*
 * Three constants naming activation states for TV, Kyrgyzcha and Premier.
 */
package kg.beeline.data.enums

enum class TvEnum {
    IS_TV_ACTIVATED,
    IS_KYRGYZCHA_ACTIVATED,
    IS_PREMIER_ACTIVATED
}
