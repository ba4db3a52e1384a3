/*
 * Wraps the NagaApi data source for account flows: a country list with an in-memory cache, loading
 * the current user with resolved country objects, verification calls, document upload and SMS
 * checks. getCountries fills the country list held by LocalDataSource, and getCurrentUser calls it
 * first so it can resolve the user's country codes against that list. uploadDocument turns local
 * files into multipart form parts chosen by DocumentType and reduces the server reply to a
 * Boolean, as verifySms does. Every method returns a Resource, and Loading and Error results pass
 * through with their error unchanged.
 */
package app.data.repository

import app.data.local.LocalDataSource
import app.extensions.getSuccessData
import app.extensions.isSuccess
import app.network.api.NagaApi
import com.landarix.nagapay.data.entity.CountryEntity
import com.landarix.nagapay.data.entity.UserEntity
import com.landarix.nagapay.presentation.entity.DocumentType
import java.io.File
import naga.api.Resource
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AuthRepository constructor(
    val authDataSource: NagaApi,
    private val localDataSource: LocalDataSource,
) {
    /**
     * A cache hit needs a non-empty list, so a successful but empty reply is fetched again on
     * every call.
     */
    suspend fun getCountries(): Resource<ArrayList<CountryEntity>> {
        // Countries are cached locally after the first successful load
        if (localDataSource.countries.isNotEmpty()) return Resource.Success(localDataSource.countries)

        val result = authDataSource.getCountries()
        if (result is Resource.Success) {
            // Clearing before addAll replaces the cached contents instead of appending a second
            // copy of every country.
            localDataSource.countries.clear()
            localDataSource.countries.addAll(result.data)
        }
        return result
    }

    suspend fun getCurrentUser(): Resource<UserEntity> {
        // A failed country load falls back to an empty list, so the user still loads but
        // fullCountry and fullNationality end up null.
        val countriesResult = getCountries()
        val countries =
            if(countriesResult.isSuccess()) countriesResult.getSuccessData() else arrayListOf()

        val getCurrentUserResult = authDataSource.getCurrentUser()
        if (getCurrentUserResult is Resource.Success) {
            // Codes are matched exactly against CountryEntity.code, and firstOrNull leaves the
            // field null when nothing matches. A null address is skipped, and only the nationality
            // is resolved.
            getCurrentUserResult.data.address?.let { address ->
                address.fullCountry = countries.firstOrNull { it.code == address.country }
            }
            getCurrentUserResult.data.fullNationality =
                countries.firstOrNull { it.code == getCurrentUserResult.data.nationality }
        }
        return getCurrentUserResult
    }

    suspend fun requestVerification(email: String): Resource<Unit> =
        authDataSource.refreshSession(email)

    suspend fun submitVerification(code: String, pass: String): Resource<Unit> =
        authDataSource.sendVerificationSms(code, pass)

    /**
     * Only the files for the chosen type are read. Each one is dereferenced with !!, so it must be
     * non-null or a NullPointerException is thrown before any request is sent.
     */
    suspend fun uploadDocument(
        idNumber: String? = null,
        type: DocumentType,
        addressFile: File? = null,
        selfieOfIdFile: File? = null,
        passportFile: File? = null,
        frontOfIdFile: File? = null,
        backOfIdFile: File? = null,
    ): Resource<Boolean> {
        val result = when (type) {
            DocumentType.PASSPORT -> {
                // The form field type is "0" here and "1" for ID cards, while selfie and address
                // uploads send no type part.
                val typeMultipartPart =
                    MultipartBody.Part.createFormData("type", "0")
                val frontOfIdMultipartPart =
                    MultipartBody.Part.createFormData(
                        DocumentType.PASSPORT.text,
                        passportFile!!.name,
                        passportFile.asRequestBody()
                    )
                authDataSource.uploadDocument(
                    type = typeMultipartPart,
                    passport = frontOfIdMultipartPart
                )
            }

            // ID_FRONT and ID_BACK share one branch, so either value needs both frontOfIdFile and
            // backOfIdFile and sends both in one request. For example, ID_BACK with only
            // backOfIdFile set fails at the front file.
            DocumentType.ID_FRONT,
            DocumentType.ID_BACK -> {
                val typeMultipartPart =
                    MultipartBody.Part.createFormData("type", "1")
                // A null or empty idNumber sends no national_id part at all.
                val idNumberMultipartPart =
                    if (idNumber.isNullOrEmpty()) null else MultipartBody.Part.createFormData("national_id",
                        idNumber
                    )
                val frontOfIdMultipartPart =
                    MultipartBody.Part.createFormData(
                        DocumentType.ID_FRONT.text,
                        frontOfIdFile!!.name,
                        frontOfIdFile.asRequestBody()
                    )
                val backOfIdMultipartPart =
                    MultipartBody.Part.createFormData(
                        DocumentType.ID_BACK.text,
                        backOfIdFile!!.name,
                        backOfIdFile.asRequestBody()
                    )
                authDataSource.uploadDocument(
                    type = typeMultipartPart,
                    idNumber = idNumberMultipartPart,
                    frontOfIdFile = frontOfIdMultipartPart,
                    backOfIdFile = backOfIdMultipartPart
                )
            }

            // Both selfie types send their file under the SELFIE_ID field name.
            DocumentType.SELFIE_ID,
            DocumentType.SELFIE_PASSPORT -> {
                val selfieOfIdMultipartPart =
                    MultipartBody.Part.createFormData(
                        DocumentType.SELFIE_ID.text,
                        selfieOfIdFile!!.name, selfieOfIdFile.asRequestBody()
                    )
                authDataSource.uploadDocument(
                    selfieOfId = selfieOfIdMultipartPart
                )
            }

            DocumentType.ADDRESS -> {
                val addressMultipartPart =
                    MultipartBody.Part.createFormData(
                        DocumentType.ADDRESS.text,
                        addressFile!!.name,
                        addressFile.asRequestBody()
                    )

                authDataSource.uploadDocument(
                    address = addressMultipartPart
                )
            }
        }
        // The server flag is inverted: uploadSaveError false yields Success(true), and
        // uploadSaveError true yields Success(false).
        return when (result) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(result.error)
            is Resource.Success -> Resource.Success(!result.data.uploadSaveError)
        }
    }

    suspend fun verifySms(phone: String, pin: String): Resource<Boolean> {
        // A successful reply is reduced to the response's isSuccess flag alone.
        return when (val result = authDataSource.verifySms(phone, pin)) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(result.error)
            is Resource.Success -> Resource.Success(result.data.isSuccess)
        }
    }
}
