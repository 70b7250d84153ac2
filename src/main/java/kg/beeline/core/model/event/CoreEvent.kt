/*
 * Marker interface with no members; the sealed Event class implements it.
 */
package kg.beeline.core.model.event

interface CoreEvent
