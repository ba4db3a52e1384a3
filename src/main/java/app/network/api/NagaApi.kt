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

/**
 * Backend calls. Each one suspends and reports its outcome as a Resource wrapping the typed
 * result.
 */
interface NagaApi {
    suspend fun login(request: LoginRequest): Resource<UserEntity>

    suspend fun logout(): Resource<Unit>

    suspend fun clearSession(): Resource<Unit>

    suspend fun checkUserExists(email: String): Resource<UserExistsEntity>

    suspend fun sendEmailVerification(email: String): Resource<Unit>
    suspend fun verifyEmail(code: String): Resource<Unit>

    suspend fun changePassword(
        oldPassword: String,
        newPassword: String
    ): Resource<Unit>

    /**
     * The access token goes in as a raw JSONObject beside the provider name, not inside a typed
     * request entity.
     */
    suspend fun registerUser(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        mobile: String,
        countryCode: String,
        provider: String,
        accessToken: JSONObject
    ): Resource<UserEntity>

    /**
     * Every field is nullable, so a caller may pass null for any of them.
     */
    suspend fun updateProfile(
        firstName: String?,
        lastName: String?,
        middleName: String?,
        address: String?,
        city: String?,
        state: String?,
        zip: String?,
        phone: String?,
        countryIso: String?
    ): Resource<Unit>

    suspend fun requestPasswordReset(email: String): Resource<Unit>

    suspend fun authorizeDevice(request: AuthorizeDeviceRequest): Resource<Unit>

    suspend fun isDeviceAuthorized(): Resource<Boolean>

    /**
     * Returns a mutable ArrayList, so callers holding the result can change its contents.
     */
    suspend fun getCountries(): Resource<ArrayList<CountryEntity>>

    suspend fun hasPin(): Resource<Boolean>

    /**
     * Only pin is required. oldPin may be null.
     */
    suspend fun validatePin(
        pin: String,
        oldPin: String?
    ): Resource<BooleanSuccessEntity>

    suspend fun lookupUser(request: UserExistsRequest): Resource<UserExistsEntity>

    suspend fun getCurrentUser(): Resource<UserEntity>

    suspend fun updateDeviceToken(request: NotificationDeviceTokenRequest): Resource<Unit>

    suspend fun unregisterDevice(): Resource<Unit>

    suspend fun deleteCard(cardId: String): Resource<Unit>

    suspend fun applyPromo(
        prepaidCardId: String,
        cardNumber: String,
        promo: PremiumPromo
    ): Resource<Unit>

    suspend fun getAppVersion(): Resource<AppVersionEntity>

    /**
     * Every part defaults to null, so callers name only the parts they send. All seven may be left
     * out.
     */
    suspend fun saveUploadError(
        number: MultipartBody.Part? = null,
        business: MultipartBody.Part? = null,
        accountNumber: MultipartBody.Part? = null,
        bankName: MultipartBody.Part? = null,
        expirationDate: MultipartBody.Part? = null,
        frontImage: MultipartBody.Part? = null,
        backImage: MultipartBody.Part? = null
    ): Resource<UploadSaveErrorEntity>
}
