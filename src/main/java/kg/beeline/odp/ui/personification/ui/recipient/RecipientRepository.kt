/*
 * Adds no members to BaseRepository and is passed to RecipientViewModel's base class.
 */
package kg.beeline.odp.ui.personification.ui.recipient

import kg.beeline.data.common.base.BaseRepository

class RecipientRepository : BaseRepository() {
}
