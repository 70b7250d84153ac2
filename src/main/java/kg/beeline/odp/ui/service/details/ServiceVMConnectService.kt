/*
 * Requests a service connection, then awaits the result with a block that waits four seconds and
 * refetches the service.
 */
package kg.beeline.odp.ui.service.details

import kotlinx.coroutines.delay

suspend fun ServiceVM.connectServiceAndAwaitResult(serviceCode: String) {
  serviceRepo.connectService(serviceCode)
  awaitConnectionResult {
    delay(4000)
    fetchService()
  }
}
