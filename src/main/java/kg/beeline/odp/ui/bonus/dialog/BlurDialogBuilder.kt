/*
 * Runtime DslMarker annotation that scopes the lambda receivers of the bonus dialog builder.
 */
package kg.beeline.odp.ui.bonus.dialog

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@DslMarker
annotation class BlurDialogBuilder
