package api

import com.landarix.nagapay.data.entity.GalneVanEntity
import com.landarix.nagapay.data.entity.MfaSetupEntity
import com.landarix.nagapay.data.entity.SuitabilityScoresEntity
import naga.api.Resource
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Profile and account calls (user lookup, MFA, trading questionnaire, photo, password, complaint),
 * each reporting its outcome as a Resource. ProfileCloudDataSource is the implementation.
 */
interface ProfileDataSource {
    suspend fun getUser(email: String): Resource<String>

    suspend fun enableMfa(password: String, mfaCode: String): Resource<ArrayList<String>>

    suspend fun generateRecoveryCodes(): Resource<ArrayList<String>>

    suspend fun setupMfa(): Resource<MfaSetupEntity>

    suspend fun acceptRisks(confirmded: Boolean): Resource<Unit>

    /**
     * Each pair becomes one field of the update; a null value is sent as null.
     */
    suspend fun updateUserProfile(updates: List<Pair<String, String?>>): Resource<Unit>

    suspend fun getGalneVan(accountID: String, userToken: String, isUpgrade: Boolean): Resource<GalneVanEntity>

    suspend fun getSuitabilityScores(): Resource<SuitabilityScoresEntity>

    suspend fun upgradeUser(): Resource<Unit>

    suspend fun uploadUserImage(fileName: String, file: RequestBody): Resource<Unit>

    suspend fun disableMfa(mfaCode: String): Resource<Boolean>

    suspend fun changePassword(oldPassword: String, newPassword: String): Resource<Unit>

    suspend fun setUserFlexible(flexible: Boolean): Resource<Unit>

    /**
     * Twenty-one form parts in a fixed order; a null part is left out of the request.
     */
    suspend fun submitComplaint(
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
    ): Resource<Unit>

    suspend fun saveGalneVan(
        accountID: String,
        isUpgrade: Boolean,
        page: Int,
        results: List<Pair<String, String?>>
    ): Resource<Unit>
}
