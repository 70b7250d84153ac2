/*
 * Holds the smallest scale a page reaches in DepthPageTransformer's animation.
 */
@file:JvmName("DepthPageTransformerKt")

package kg.beeline.odp.ui.home.offers.adapter

internal const val MIN_SCALE = 0.75f
