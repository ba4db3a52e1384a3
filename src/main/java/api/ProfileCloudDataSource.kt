/*
 * Wraps the backend's profile, multi-factor authentication, questionnaire, photo upload and
 * complaint endpoints as suspend calls that report failures as Resource.Error values instead of
 * throwing. Most methods make one baseApi call. On a 2xx status they unwrap the data field of the
 * response envelope; otherwise they parse the server's error body. Caught exceptions are logged to
 * Crashlytics, then mapped to a network error for IOException or an unexpected error for anything
 * else. The photo upload chains three requests across baseApi and externalApi and stops at the
 * first failure. The class holds no state between calls.
 */
package api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.landarix.nagapay.data.entity.GalneVanEntity
import com.landarix.nagapay.data.entity.MfaSetupEntity
import com.landarix.nagapay.data.entity.SuitabilityScoresEntity
import com.landarix.nagapay.data.entity.request.AcceptRisksRequest
import com.landarix.nagapay.data.entity.request.AddImageRequest
import com.landarix.nagapay.data.entity.request.ChangePasswordRequest
import com.landarix.nagapay.data.entity.request.MfaDisableRequest
import com.landarix.nagapay.data.entity.request.MfaEnableRequest
import com.landarix.nagapay.data.entity.request.SetFlexibleRequest
import com.landarix.nagapay.data.net.RetrofitException
import java.io.IOException
import api.ApiService
import naga.api.ExternalApiService
import naga.api.Resource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.extensions.parseError

/**
 * baseApi serves every backend call, while externalApi is used only to send the raw image bytes to
 * the upload URL the backend hands out.
 */
class ProfileCloudDataSource(
    private val baseApi: ApiService,
    private val externalApi: ExternalApiService
) :
    ProfileDataSource {

    /**
     * Only the username is taken from the response data. If a 2xx response has no body, the !!
     * throws a NullPointerException, which the catch below turns into UnexpectedRetrofitException
     * instead of a crash; every !! in this class behaves the same way.
     */
    override suspend fun getUser(email: String): Resource<String> =
        try {
            val response = baseApi.getUser(email)
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data.username)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            // Logging happens before classification, so both network and unexpected failures reach
            // Crashlytics. IOException covers connection and socket timeout failures raised by the
            // HTTP stack.
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }


    /**
     * The password argument is sent as the secretKey field of MfaEnableRequest, next to the code.
     * On success, the recoveryCodes list from the response data becomes the result.
     */
    override suspend fun enableMfa(password: String, mfaCode: String): Resource<ArrayList<String>> =
        try {
            val response = baseApi.enableMfa(
                MfaEnableRequest(
                    secretKey = password,
                    code = mfaCode
                )
            )
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data.recoveryCodes)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }

    /**
     * Returns the recoveryCodes list from the response data unchanged. An empty list is passed
     * through as Success with no items.
     */
    override suspend fun generateRecoveryCodes(): Resource<ArrayList<String>> =
        try {
            val response = baseApi.getRecoveryCodes()
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data.recoveryCodes)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }

    /**
     * Returns the whole data object of startMfaSetup as MfaSetupEntity, with no fields picked out.
     */
    override suspend fun setupMfa(): Resource<MfaSetupEntity> =
        try {
            val response = baseApi.startMfaSetup()
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }

    /**
     * confirmded is sent as given inside AcceptRisksRequest. Because the result type is Unit,
     * success only means a 2xx status with a body present.
     */
    override suspend fun acceptRisks(confirmded: Boolean): Resource<Unit> =
        try {
            val response = baseApi.saveAcceptedRisks(AcceptRisksRequest(confirmded))
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }

    /**
     * Builds a flat JSON object from the pairs. With org.json, putting a null value removes the
     * key, so ("nickname", null) leaves that key out of the body. A repeated key keeps only its
     * last value, and an empty list sends {}.
     */
    override suspend fun updateUserProfile(updates: List<Pair<String, String?>>): Resource<Unit> =
        try {
            val jsonObject = JSONObject()
            updates.forEach {
                jsonObject.put(it.first, it.second)
            }
            val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = baseApi.updateProfile(body)
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }

    /**
     * When isUpgrade is true the third argument is "reassessment"; otherwise null is passed in its
     * place.
     */
    override suspend fun getGalneVan(accountID: String, userToken: String, isUpgrade: Boolean): Resource<GalneVanEntity> =
        try {
            val response = baseApi.getGalneVanForm(accountID, userToken,if(isUpgrade) "reassessment" else null)
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }

    /**
     * Returns the data object of getSuitabilityScores unchanged.
     */
    override suspend fun getSuitabilityScores(): Resource<SuitabilityScoresEntity> =
        try {
            val response = baseApi.getSuitabilityScores()
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }

    override suspend fun upgradeUser(): Resource<Unit> =
        try {
            // Posts an empty JSON object {}, so the request carries a JSON content type but no
            // fields.
            val jsonObject = JSONObject()
            val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = baseApi.upgradeRegistration(body)
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }

    /**
     * Runs three dependent requests: get an upload URL, upload the bytes, then register the photo.
     * Example: fileName "avatar" becomes "avatar.jpg" both when asking for the URL and when
     * registering, so both backend calls name the same file. The first step that returns Error
     * ends the chain, and its error is returned re-wrapped in a new Resource.Error.
     */
    override suspend fun uploadUserImage(fileName: String, file: RequestBody): Resource<Unit> =
        when (val result = try {
            val response = baseApi.getUploadUrl("$fileName.jpg")
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }) {
            is Resource.Success -> {
                // Only a successful upload reaches the registration call; an upload error is
                // returned with its original error object.
                when (val result2 =
                    try {
                        // The file body goes to the uploadUrl from the first step's response data.
                        // Exceptions in this step are not logged to Crashlytics, unlike the other
                        // steps.
                        val response = externalApi.uploadFile(result.data.uploadUrl, file)
                        if (response.isSuccessful) {
                            Resource.Success(response.body())
                        } else {
                            // A non-2xx upload response is not parsed. The error wraps a bare
                            // Throwable with no message, so the status code and body of the upload
                            // response are not carried into the error.
                            Resource.Error(
                                RetrofitException.UnexpectedRetrofitException(
                                    Throwable()
                                )
                            )
                        }
                    } catch (e: Exception) {
                        if (e is IOException) {
                            Resource.Error(RetrofitException.NetworkRetrofitException(e))
                        } else {
                            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
                        }
                    }) {
                    is Resource.Success -> {
                        try {
                            // Registration runs only after the upload step returned Success, so a
                            // file whose upload failed is never registered as the profile photo by
                            // this method.
                            val response = baseApi.addProfilePhoto(
                                AddImageRequest(
                                    "$fileName.jpg"
                                )
                            )
                            if (response.isSuccessful) {
                                // a successful response without a body is reported as an error
                                response.body()!!
                                Resource.Success(Unit)
                            } else {
                                Resource.Error(response.parseError())
                            }
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().log(e.toString())
                            if (e is IOException) {
                                Resource.Error(RetrofitException.NetworkRetrofitException(e))
                            } else {
                                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
                            }
                        }
                    }
                    else -> Resource.Error((result2 as Resource.Error).error)
                }
            }
            else -> Resource.Error((result as Resource.Error).error)
        }

    /**
     * The result is the server's isSuccess flag, so a 2xx response can still yield Success(false).
     * Callers must read the value, not just the Resource type.
     */
    override suspend fun disableMfa(mfaCode: String): Resource<Boolean> =
        try {
            val response = baseApi.disableMfa(MfaDisableRequest(mfaCode))
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data.isSuccess)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }

    /**
     * Both passwords travel in one ChangePasswordRequest. Any rejection by the server, such as a
     * wrong old password, comes back through parseError as an Error.
     */
    override suspend fun changePassword(oldPassword: String, newPassword: String): Resource<Unit> =
        try {
            val response = baseApi.changePassword(ChangePasswordRequest(oldPassword, newPassword))
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }

    /**
     * flexible is sent as given inside SetFlexibleRequest. Success carries Unit, so the caller
     * gets no echo of the stored value.
     */
    override suspend fun setUserFlexible(flexible: Boolean): Resource<Unit> =
        try {
            val response = baseApi.setFlexibleUser(SetFlexibleRequest(flexible))
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }

    /**
     * Each part is built by the caller and forwarded under the same parameter name with no further
     * encoding. The signature allows null for any of them.
     */
    override suspend fun submitComplaint(
        origReason: MultipartBody.Part?,
        grade: MultipartBody.Part?,
        code: MultipartBody.Part?,
        feeCurrency: MultipartBody.Part?,
        fiatCurrency: MultipartBody.Part?,
        cryptoAmount: MultipartBody.Part?,
        pair: MultipartBody.Part?,
        timestamp: MultipartBody.Part?,
        feeInBaht: MultipartBody.Part?,
        status: MultipartBody.Part?,
        rate: MultipartBody.Part?,
        txnId: MultipartBody.Part?,
        cryptoID: MultipartBody.Part?,
        method: MultipartBody.Part?,
        accName: MultipartBody.Part?,
        orderID: MultipartBody.Part?,
        enRate: MultipartBody.Part?,
        accNum: MultipartBody.Part?,
        ticketID: MultipartBody.Part?,
        feeInCrypto: MultipartBody.Part?,
        breachReason: MultipartBody.Part?
    ): Resource<Unit> =
        try {
            val response = baseApi.sendComplaint(
                origReason = origReason,
                grade = grade,
                code = code,
                feeCurrency = feeCurrency,
                fiatCurrency = fiatCurrency,
                cryptoAmount = cryptoAmount,
                pair = pair,
                timestamp = timestamp,
                feeInBaht = feeInBaht,
                status = status,
                rate = rate,
                txnId = txnId,
                cryptoID = cryptoID,
                method = method,
                accName = accName,
                orderID = orderID,
                enRate = enRate,
                accNum = accNum,
                ticketID = ticketID,
                feeInCrypto = feeInCrypto,
                breachReason = breachReason
            )
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }


    override suspend fun saveGalneVan(
        accountID: String,
        isUpgrade: Boolean,
        page: Int,
        results: List<Pair<String, String?>>
    ): Resource<Unit> =
        try {
            // Wraps the answers in an envelope: p_broker_id holds accountID, p_screen_num holds
            // page as a JSON number, and p_answers holds a nested object of the answer pairs.
            // Example: page 2, isUpgrade false, results [("q1","a"),("q2",null)] gives
            // p_screen_num 2, questionnaire_type "upgrade" and p_answers {"q1":"a"}. q2 is dropped
            // because org.json removes keys put with null.
            val jsonObject = JSONObject()
            jsonObject.put("p_broker_id", accountID)
            jsonObject.put("p_screen_num", page)
            // Here the non-upgrade case sends "upgrade", whereas getGalneVan passes null in that
            // case. Keep both in mind when changing either value.
            jsonObject.put("questionnaire_type", if(isUpgrade) "reassessment" else "upgrade")
            val questionJsonObject = JSONObject()
            for (result in results) {
                questionJsonObject.put(result.first, result.second)
            }
            jsonObject.put("p_answers", questionJsonObject)
            val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
            // The finished envelope is posted through saveKycForm as a JSON body. A Unit result
            // means the server returned no data beyond the 2xx status and envelope.
            val response = baseApi.saveKycForm(body)
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.parseError())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }
}
