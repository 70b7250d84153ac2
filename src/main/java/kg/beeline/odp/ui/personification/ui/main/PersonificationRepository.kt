/*
 * Declares an empty repository that inherits all its behaviour from BaseRepository.
 */
package kg.beeline.odp.ui.personification.ui.main

import kg.beeline.data.common.base.BaseRepository

class PersonificationRepository : BaseRepository()
