/*
 * Implements NagaApi for account, session, device-token, registration and popup-status calls by
 * forwarding each one to ApiService and turning the reply into a Resource. Arguments go in as
 * plain values or request objects. Each method packs them into a request body, sends it once with
 * no retry, and returns either Success holding the envelope's data field or Error. The class keeps
 * no state besides the api reference, so the methods do not depend on each other or on call order.
 * Some methods post-process the result: the two popup getters reduce a status list to one Boolean,
 * and passwordRecovery discards its payload.
 */
package app.network.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.landarix.nagapay.data.entity.AppVersionEntity
import com.landarix.nagapay.data.entity.BooleanSuccessEntity
import com.landarix.nagapay.data.entity.CountryEntity
import com.landarix.nagapay.data.entity.NetworkResponse
import com.landarix.nagapay.data.entity.StatusEntity
import com.landarix.nagapay.data.entity.UploadSaveErrorEntity
import com.landarix.nagapay.data.entity.UserEntity
import com.landarix.nagapay.data.entity.UserExistsEntity
import com.landarix.nagapay.data.entity.request.AdditionalInfoRequest
import com.landarix.nagapay.data.entity.request.AuthorizeDeviceRequest
import com.landarix.nagapay.data.entity.request.LoginRequest
import com.landarix.nagapay.data.entity.request.NotificationDeviceTokenRequest
import com.landarix.nagapay.data.entity.request.PasswordRecoveryRequest
import com.landarix.nagapay.data.entity.request.RefreshSessionRequest
import com.landarix.nagapay.data.entity.request.RegisterPlanRequest
import com.landarix.nagapay.data.entity.request.StatusRequest
import com.landarix.nagapay.data.entity.request.UserExistsRequest
import com.landarix.nagapay.data.entity.request.VerificationMfaRequest
import com.landarix.nagapay.data.entity.request.VerificationSmsRequest
import com.landarix.nagapay.data.net.RetrofitException
import com.landarix.nagapay.presentation.entity.PremiumPromo
import com.landarix.nagapay.presentation.manager.analytics.registrationAnalyticsParams
import api.ApiService
import naga.api.Resource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.extensions.parseError
import java.io.IOException
import app.extensions.copyWithUnitData

/**
 * Wraps each ApiService call in one fixed shape. A 2xx response is unwrapped to
 * NetworkResponse.data, a non-2xx response goes through parseError, and any Exception is logged
 * and returned as a Resource.Error. No Exception escapes to the caller. The methods below repeat
 * this shape, and only the request building and result mapping differ.
 */
class AuthCloudDataSource(val api: ApiService) : NagaApi {

    /**
     * Registers a notification device token. It is the counterpart of
     * deleteNotificationDeviceToken, which removes a token by its raw string instead of a request
     * object.
     */
    override suspend fun notificationDeviceToken(request: NotificationDeviceTokenRequest): Resource<Unit> {
        return try {
            // The request object is passed through unchanged, so any validation of its fields
            // happens on the server side.
            val response = api.registerNotificationDeviceToken(request)
            if (response.isSuccessful) {
                // The cast is unchecked because of generic erasure, so only the NetworkResponse
                // class is checked, not its type argument. A null body on a 2xx reply makes the
                // cast throw NullPointerException. That exception is caught below and returned as
                // UnexpectedRetrofitException.
                Resource.Success((response.body() as NetworkResponse<Unit>).data)
            } else {
                // parseError builds the error from the non-2xx response. Because it runs inside
                // the try, anything it throws is also turned into a Resource.Error below.
                Resource.Error(parseError(response))
            }
        } catch (e: Exception) {
            // Only e.toString() (the exception class and message) is recorded in Crashlytics as a
            // log line, not as a reported exception, so the stack trace is not sent.
            FirebaseCrashlytics.getInstance().log(e.toString())
            // IOException covers transport failures such as timeouts or lost connectivity. These
            // become NetworkRetrofitException so callers can tell them apart from every other
            // failure.
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                // Every other Exception lands here, including errors from casts, parseError or
                // request building.
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }
    }

    /**
     * Sends the device authorization request as given and returns only success or failure, since
     * the data is Unit.
     */
    override suspend fun authorizeDevice(request: AuthorizeDeviceRequest): Resource<Unit> {
        return try {
            val response = api.authorizeDevice(request)
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<Unit>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Fetches the app version information without arguments. Failures give Error, never a default
     * version.
     */
    override suspend fun getApplicationVersion(): Resource<AppVersionEntity> {
        return try {
            val response = api.getAppVersion()
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<AppVersionEntity>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Returns the logged-in user entity from the envelope's data. A non-2xx reply, for example for
     * wrong credentials, goes through parseError instead.
     */
    override suspend fun login(request: LoginRequest): Resource<UserEntity> {
        return try {
            val response = api.login(request)
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<UserEntity>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Logout takes no arguments. Any session identification must therefore come from how
     * ApiService is configured, not from this method.
     */
    override suspend fun logout(): Resource<Unit> {
        return try {
            val response = api.logout()
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<Unit>).data)
            } else {
                Resource.Error(parseError(response))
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

    override suspend fun uploadDocument(
        front: MultipartBody.Part?,
        back: MultipartBody.Part?,
        tag: MultipartBody.Part?,
        holding: MultipartBody.Part?,
        electricity: MultipartBody.Part?,
        water: MultipartBody.Part?,
        phone: MultipartBody.Part?
    ): Resource<UploadSaveErrorEntity> {
        return try {
            // The parts are passed to ApiService in the order front, holding, back, tag,
            // electricity, water, phone. This differs from this method's parameter order, so a
            // change to either signature must keep the positional mapping aligned. Null parts are
            // forwarded as null.
            val response = api.uploadDocuments(front, holding, back, tag, electricity, water, phone)
            if (response.isSuccessful) {
                // A successful upload still yields an UploadSaveErrorEntity as data, so callers
                // must inspect it as well as the Resource type.
                Resource.Success((response.body() as NetworkResponse<UploadSaveErrorEntity>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Wraps the raw refresh token in RefreshSessionRequest. The result carries no data, so this
     * method exposes nothing about a new session beyond success or failure.
     */
    override suspend fun refreshSession(refreshToken: String): Resource<Unit> {
        return try {
            val response = api.refreshSession(RefreshSessionRequest(refreshToken))
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<Unit>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Sends the MFA code to the loginWithMfa endpoint wrapped in VerificationMfaRequest, and
     * reports only success or failure.
     */
    override suspend fun verifyMfa(mfaCode: String): Resource<Unit> {
        return try {
            val response = api.loginWithMfa(VerificationMfaRequest(mfaCode))
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<Unit>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Marks the welcome popup as confirmed. getWelcomePopupStatus reads the same key, so the two
     * string literals must stay identical.
     */
    override suspend fun setWelcomePopupStatus(): Resource<Unit> {
        return try {
            // The value is always true, so this method can only set the confirmation and has no
            // way to clear it.
            val response = api.savePopupConfirmation(StatusRequest("nagapay_welcome_popup_status", true))
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<Unit>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Same pattern as setWelcomePopupStatus, but for the deposit info popup key that
     * getTradingDepositPopupStatus reads.
     */
    override suspend fun setTradingDepositPopupStatus(): Resource<Unit> {
        return try {
            val response = api.savePopupConfirmation(StatusRequest("nagapay_deposit_info_popup", true))
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<Unit>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Uses the same checkUserExists endpoint as checkUserExists below, but builds the request with
     * only phoneNumber set through a named argument.
     */
    override suspend fun checkPhoneNumberExists(phoneNumber: String): Resource<UserExistsEntity> {
        return try {
            val response = api.checkUserExists(UserExistsRequest(phoneNumber = phoneNumber))
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<UserExistsEntity>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * VerificationSmsRequest is built positionally with code as the second argument. verifySms
     * instead passes code by the name verificationCode, so the two calls may fill different
     * fields.
     */
    override suspend fun sendVerificationSms(phoneNumber: String, code: String): Resource<Unit> {
        return try {
            val response = api.sendVerificationSms(VerificationSmsRequest(phoneNumber, code))
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<Unit>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Each parameter is copied positionally: info1 to info4 go to AdditionalInfoRequest, and
     * address1 to address5 go to its nested Address. Reordering constructor parameters would
     * silently shift values between fields.
     */
    override suspend fun updateCurrentUser(
        info1: String,
        info2: String,
        info3: String,
        info4: String,
        address1: String,
        address2: String,
        address3: String,
        address4: String,
        address5: String
    ): Resource<Unit> {
        return try {
            // The request object is built inside the try, so an exception thrown while
            // constructing it is also returned as Resource.Error.
            val response = api.updateUserAdditionalInfo(
                AdditionalInfoRequest(info1, info2, info3, info4,
                    AdditionalInfoRequest.Address(
                        address1, address2, address3, address4, address5
                    )
                )
            )
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<Unit>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Unlike the other calls, this one builds a raw JSON body by hand. The fixed snake_case keys
     * are combined with selected analytics values taken from params.
     */
    override suspend fun register(
        firstName: String,
        lastName: String,
        phoneCode: String,
        country: String,
        email: String,
        tel: String,
        password: String,
        params: JSONObject
    ): Resource<UserEntity> {
        return try {
            // The seven fixed fields are written first, so an analytics key with the same name
            // would overwrite one of them. A JSONException thrown here is not an IOException and
            // ends up as UnexpectedRetrofitException.
            val body = JSONObject().apply {
                put("first_name", firstName)
                put("last_name", lastName)
                put("phone_code", phoneCode)
                put("country", country)
                put("email", email)
                put("tel", tel)
                put("password", password)

                // Only the keys listed in registrationAnalyticsParams are copied, and only when
                // params has them. For example, if the list holds "a" and "b" and params holds
                // only "a" and "c", just "a" is added.
                registrationAnalyticsParams.forEach { param ->
                    if (params.has(param)) {
                        put(param, params.getString(param))
                    }
                }
            }

            // The body is serialized to a string and sent with an application/json media type, so
            // no converter processes it on the way out.
            val response = api.register(body.toString().toRequestBody("application/json".toMediaType()))
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<UserEntity>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Reads the welcome popup confirmation list and reduces it to a single Boolean.
     */
    override suspend fun getWelcomePopupStatus(): Resource<Boolean> {
        val resource: Resource<ArrayList<StatusEntity>> = try {
            val response = api.getPopupConfirmationData("nagapay_welcome_popup_status")
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<ArrayList<StatusEntity>>).data)
            } else {
                Resource.Error(parseError(response))
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }
        // Error is rebuilt to change the Resource type parameter. On success, only the first list
        // entry is used, and an empty list gives false. For example, [] returns false, while a
        // list whose first entry has value true returns true.
        return when (resource) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(resource.error)
            is Resource.Success -> Resource.Success(resource.data.firstOrNull()?.value ?: false)
        }
    }

    /**
     * The payload type is not relied upon, so the envelope is read with a star projection and
     * whatever data it holds is discarded afterwards.
     */
    override suspend fun passwordRecovery(email: String): Resource<Unit> {
        val resource: Resource<Any?> = try {
            val response = api.sendPasswordRecoveryCode(PasswordRecoveryRequest(email))
            if (response.isSuccessful) {
                // NetworkResponse<*> accepts any data type, so only a null body can fail this
                // cast.
                Resource.Success((response.body() as NetworkResponse<*>).data)
            } else {
                Resource.Error(parseError(response))
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }
        // copyWithUnitData turns the Resource<Any?> into the Resource<Unit> this method must
        // return, and keeps the Success or Error shape.
        return resource.copyWithUnitData()
    }

    /**
     * Checks an SMS code and returns a BooleanSuccessEntity. The Resource can therefore be Success
     * even when the entity reports a failed check.
     */
    override suspend fun verifySms(phoneNumber: String, code: String): Resource<BooleanSuccessEntity> {
        return try {
            // The named argument puts code into verificationCode whatever positional parameters
            // VerificationSmsRequest declares.
            val response = api.verifySmsCode(VerificationSmsRequest(phoneNumber, verificationCode = code))
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<BooleanSuccessEntity>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Subscribes to a plan. A promo equal to PremiumPromo.NONE is sent as no promo at all.
     */
    override suspend fun registerPlan(planId: String, billingPeriod: String, promo: PremiumPromo): Resource<Unit> {
        return try {
            // The takeIf step maps NONE to null. A default Gson omits null fields, so the promo
            // key is then absent from the JSON object. The request object is serialized to a
            // JsonObject because registerPlan takes that type.
            val response = Gson().toJsonTree(RegisterPlanRequest(planId, billingPeriod, promo.takeIf { it != PremiumPromo.NONE }?.value))
                .let { api.registerPlan(it.asJsonObject) }
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<Unit>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Same reduction as getWelcomePopupStatus, but for the deposit info popup key.
     */
    override suspend fun getTradingDepositPopupStatus(): Resource<Boolean> {
        val resource: Resource<ArrayList<StatusEntity>> = try {
            val response = api.getPopupConfirmationData("nagapay_deposit_info_popup")
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<ArrayList<StatusEntity>>).data)
            } else {
                Resource.Error(parseError(response))
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }
        // The first status entry decides the result. A missing entry means the popup is treated as
        // not confirmed (false).
        return when (resource) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(resource.error)
            is Resource.Success -> Resource.Success(resource.data.firstOrNull()?.value ?: false)
        }
    }

    /**
     * Fetches the current user with no arguments. A non-2xx reply goes through parseError, like
     * the other calls.
     */
    override suspend fun getCurrentUser(): Resource<UserEntity> {
        return try {
            val response = api.getCurrentUser()
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<UserEntity>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Returns the country list exactly as received, with no sorting or filtering here.
     */
    override suspend fun getCountries(): Resource<ArrayList<CountryEntity>> {
        return try {
            val response = api.getCountries()
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<ArrayList<CountryEntity>>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Takes a caller-built UserExistsRequest, so any combination of its fields can be sent, unlike
     * checkPhoneNumberExists.
     */
    override suspend fun checkUserExists(request: UserExistsRequest): Resource<UserExistsEntity> {
        return try {
            val response = api.checkUserExists(request)
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<UserExistsEntity>).data)
            } else {
                Resource.Error(parseError(response))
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

    /**
     * Removes a device token by passing the raw string, the counterpart of
     * notificationDeviceToken.
     */
    override suspend fun deleteNotificationDeviceToken(token: String): Resource<Unit> {
        return try {
            val response = api.deleteNotificationDeviceToken(token)
            if (response.isSuccessful) {
                Resource.Success((response.body() as NetworkResponse<Unit>).data)
            } else {
                Resource.Error(parseError(response))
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
}
