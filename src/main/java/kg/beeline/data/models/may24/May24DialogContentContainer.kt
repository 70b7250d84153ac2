/*
 * Pairs one May24DialogContent with an integer index stored alongside it.
 */
package kg.beeline.data.models.may24

data class May24DialogContentContainer(
    val index: Int,
    val content: May24DialogContent
)
