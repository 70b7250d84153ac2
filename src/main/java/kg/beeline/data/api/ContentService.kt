/*
 * Fetches content body blocks, sending the app version as the App-Version header.
 */
package kg.beeline.data.api

import kg.beeline.data.models.BodyBlock
import retrofit2.http.GET
import retrofit2.http.Header

interface ContentService {

    @GET("configurator/api/v1/content/body-blocks")
    suspend fun getBodyBlocks(@Header("App-Version") appVersion: String): List<BodyBlock>
}
