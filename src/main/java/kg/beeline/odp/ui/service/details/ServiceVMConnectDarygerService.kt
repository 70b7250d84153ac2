package kg.beeline.odp.ui.service.details

import kg.beeline.data.models.DarygerPatientData
import kotlinx.coroutines.delay

suspend fun ServiceVM.connectDarygerServiceAndAwait(patientData: DarygerPatientData) {
    // The service code may not be set yet; in that case only the result is awaited
    val serviceCode = try {
        variantsServiceCode
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    if (serviceCode != null) {
        serviceRepo.connectDarygerService(patientData, serviceCode)
    }
    // Awaited even when no connect request was sent.
    awaitConnectionResult {
        delay(4000)
        fetchService()
    }
}
