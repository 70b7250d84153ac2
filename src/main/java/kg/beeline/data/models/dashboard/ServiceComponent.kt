/*
 * Holds one content block; only __component is required, and every other field defaults to null.
 */
package kg.beeline.data.models.dashboard

import kg.beeline.data.models.tariff.Image

class ServiceComponent (
    val title: String? = null,
    val subtitle: String? = null,
    val icon: Image? = null,
    val link: String? = null,
    val button_title: String? = null,
    val __component: String,
    val text: String? = null
)
