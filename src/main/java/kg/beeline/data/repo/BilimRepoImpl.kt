/*
 * Forwards Bilim requests to BilimService with no dispatcher switch, so threading is left to the
 * service.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.BilimService
import kg.beeline.data.models.bilim.BilimCheckNumber
import kg.beeline.data.models.bilim.BilimForm
import kg.beeline.data.models.bilim.BilimToken
import kg.beeline.data.models.bilim.ImageResponse
import okhttp3.MultipartBody
import org.json.JSONObject

class BilimRepoImpl(private val service: BilimService) {

    /**
     * Requests a token with the client_credentials grant, fixed client values and the
     * "squidex-api" scope, in BilimService's positional order.
     */
    suspend fun getToken() = service.getToken(
        "client_credentials",
        "YOUR_CLIENT_ID",
        "YOUR_CLIENT_SECRET",
        "squidex-api"
    )

    /**
     * The JSONObject query is passed on unchanged.
     */
    suspend fun checkNumber(type: String, query: JSONObject) = service.checkNumber(type, query)

    suspend fun sendImage(part: MultipartBody.Part) = service.sendImage(part)

    suspend fun sendForm(form: BilimForm, type: String) = service.sendForm(form, type)
}
