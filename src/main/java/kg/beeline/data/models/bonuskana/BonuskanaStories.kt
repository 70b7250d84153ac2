/*
 * Pairs a story image with its integer position for ordering.
 */
package kg.beeline.data.models.bonuskana

import kg.beeline.data.models.tariff.Image

class BonuskanaStories(
    val image: Image,
    val order: Int
)
