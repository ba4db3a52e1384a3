package naga.api

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Calls to addresses outside the backend: the upload URL the backend hands out for a profile photo
 * is a full URL, so it replaces the base URL of this service's Retrofit.
 */
interface ExternalApiService {

    /**
     * Puts the file's bytes at the given upload URL. The reply carries no envelope.
     */
    @PUT
    suspend fun uploadFile(@Url url: String, @Body file: RequestBody): Response<Unit>
}
