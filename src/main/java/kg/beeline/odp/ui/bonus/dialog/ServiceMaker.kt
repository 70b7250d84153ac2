/*
 * Marker annotation with no members, kept at runtime, applied to BonusServiceMaker.
 */
package kg.beeline.odp.ui.bonus.dialog

@Retention(
    AnnotationRetention.RUNTIME
)
annotation class ServiceMaker
