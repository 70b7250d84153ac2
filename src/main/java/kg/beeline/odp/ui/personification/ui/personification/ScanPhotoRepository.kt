/*
 * Gives the scan photo flow a repository with only what BaseRepository supplies.
 */
package kg.beeline.odp.ui.personification.ui.personification

import kg.beeline.data.common.base.BaseRepository

class ScanPhotoRepository : BaseRepository()
