/*
 * Declares one top-level integer constant, CAMERA, with the value 1.
 */
@file:JvmName("PerConstantsKt")

package kg.beeline.data.models.personification

const val CAMERA = 1
