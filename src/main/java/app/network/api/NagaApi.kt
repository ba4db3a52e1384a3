/*
 * Declares the backend calls the app makes: login and logout, session refresh, MFA and SMS
 * verification, registration, profile updates, countries, popup flags, notification tokens, plan
 * sign-up, app version and document upload. Every call is a suspend function, so callers must run
 * it inside a coroutine. Each call wraps its result in Resource, with Unit where only completion
 * is reported.
 */
package app.network.api

import com.landarix.nagapay.data.entity.AppVersionEntity
import com.landarix.nagapay.data.entity.BooleanSuccessEntity
import com.landarix.nagapay.data.entity.CountryEntity
import com.landarix.nagapay.data.entity.UploadSaveErrorEntity
import com.landarix.nagapay.data.entity.UserEntity
import com.landarix.nagapay.data.entity.UserExistsEntity
import com.landarix.nagapay.data.entity.request.AuthorizeDeviceRequest
import com.landarix.nagapay.data.entity.request.LoginRequest
import com.landarix.nagapay.data.entity.request.NotificationDeviceTokenRequest
import com.landarix.nagapay.data.entity.request.UserExistsRequest
import com.landarix.nagapay.presentation.entity.PremiumPromo
import naga.api.Resource
import okhttp3.MultipartBody
import org.json.JSONObject

interface NagaApi {
    suspend fun login(request: LoginRequest): Resource<UserEntity>

    suspend fun logout(): Resource<Unit>

    suspend fun setWelcomePopupStatus(): Resource<Unit>

    suspend fun checkPhoneNumberExists(phoneNumber: String): Resource<UserExistsEntity>

    /**
     * Returns Resource<Unit>, so no new token value comes back through this signature.
     */
    suspend fun refreshSession(refreshToken: String): Resource<Unit>
    suspend fun verifyMfa(mfaCode: String): Resource<Unit>

    suspend fun sendVerificationSms(
        phoneNumber: String,
        code: String
    ): Resource<Unit>

    /**
     * params carries the referral values; only the names in registrationAnalyticsParams are
     * copied into the request body.
     */
    suspend fun register(
        firstName: String,
        lastName: String,
        phoneCode: String,
        country: String,
        email: String,
        tel: String,
        password: String,
        params: JSONObject
    ): Resource<UserEntity>

    /**
     * Every field is positional in the request, so their order matters.
     */
    suspend fun updateCurrentUser(
        info1: String,
        info2: String,
        info3: String,
        info4: String,
        address1: String,
        address2: String,
        address3: String,
        address4: String,
        address5: String
    ): Resource<Unit>

    suspend fun passwordRecovery(email: String): Resource<Unit>

    suspend fun authorizeDevice(request: AuthorizeDeviceRequest): Resource<Unit>

    suspend fun getTradingDepositPopupStatus(): Resource<Boolean>

    /**
     * Returns a mutable ArrayList of raw CountryEntity values, not the presentation Country type
     * that the pick-country dialog takes.
     */
    suspend fun getCountries(): Resource<ArrayList<CountryEntity>>

    suspend fun getWelcomePopupStatus(): Resource<Boolean>

    /**
     * Success carries the server's answer whether the code matched.
     */
    suspend fun verifySms(
        phoneNumber: String,
        code: String
    ): Resource<BooleanSuccessEntity>

    /**
     * Gives the same UserExistsEntity answer as checkPhoneNumberExists, but the query arrives in a
     * UserExistsRequest rather than as a bare phone number.
     */
    suspend fun checkUserExists(request: UserExistsRequest): Resource<UserExistsEntity>

    suspend fun getCurrentUser(): Resource<UserEntity>

    suspend fun notificationDeviceToken(request: NotificationDeviceTokenRequest): Resource<Unit>

    suspend fun setTradingDepositPopupStatus(): Resource<Unit>

    suspend fun deleteNotificationDeviceToken(token: String): Resource<Unit>

    /**
     * promo takes the presentation-layer PremiumPromo type directly rather than a data-layer
     * request entity.
     */
    suspend fun registerPlan(
        planId: String,
        billingPeriod: String,
        promo: PremiumPromo
    ): Resource<Unit>

    suspend fun getApplicationVersion(): Resource<AppVersionEntity>

    /**
     * Every part defaults to null, so callers name only the parts they send, for example passport
     * and type alone. The answer comes back as an UploadSaveErrorEntity.
     */
    suspend fun uploadDocument(
        frontOfIdFile: MultipartBody.Part? = null,
        backOfIdFile: MultipartBody.Part? = null,
        type: MultipartBody.Part? = null,
        selfieOfId: MultipartBody.Part? = null,
        address: MultipartBody.Part? = null,
        passport: MultipartBody.Part? = null,
        idNumber: MultipartBody.Part? = null
    ): Resource<UploadSaveErrorEntity>
}
