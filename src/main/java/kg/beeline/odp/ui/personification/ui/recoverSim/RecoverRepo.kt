package kg.beeline.odp.ui.personification.ui.recoverSim

import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.personification.RecorverSimInfoModel
import kg.beeline.data.models.registration.SimRecoveryModel
import kg.beeline.data.repo.SimRecoveryRepo
import kg.beeline.odp.ui.personification.ui.recoverSim.models.RecoverSimModel

/**
 * The older recovery screens' access to SIM recovery: the same request and recovery texts as the
 * newer flow's, sent with the document photos this flow cached. These screens ask for no separate
 * consent, so none is sent.
 */
class RecoverRepo(private val simRecoveryRepo: SimRecoveryRepo) : BaseRepository() {

    suspend fun recoverSimCard(model: RecoverSimModel) = simRecoveryRepo.recoverSimCard(
        SimRecoveryModel(model.lostMsisdn, model.contactPhoneNumber, model.iccNumber, model.isEmbeddedSim, false)
    )

    suspend fun fetchRecoverInfo(type: String): List<RecorverSimInfoModel> = simRecoveryRepo.fetchRecoverInfo(type)
}
