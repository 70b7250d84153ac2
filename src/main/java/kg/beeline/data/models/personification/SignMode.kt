/*
 * Lists three sign modes with no behavior of their own attached.
 */
package kg.beeline.data.models.personification

enum class SignMode {
    CREATE,
    EDIT,
    VIEW
}
