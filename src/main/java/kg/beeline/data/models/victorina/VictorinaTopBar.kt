/*
 * Required title, subtitle and Image from the tariff models, bundled as one immutable value.
 */
package kg.beeline.data.models.victorina

import kg.beeline.data.models.tariff.Image

data class VictorinaTopBar(val title: String, val subtitle: String, val image: Image)
