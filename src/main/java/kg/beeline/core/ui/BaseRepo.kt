/*
 * Empty marker interface; implementing it requires no members.
 */
package kg.beeline.core.ui

interface BaseRepo
