/*
 * Converts a data-layer UserEntity, whose fields may be null, into the presentation-layer User.
 * Missing strings become "", missing flags become false and missing dates become Date(0). Nested
 * country objects go through the injected CountryMapper, and an absent country becomes
 * Country.EMPTY_COUNTRY. Each enum-like field takes its value from its own factory, which is given
 * the raw code or a fallback code.
 */
package com.landarix.nagapay.presentation.entity.mapper

import com.landarix.nagapay.data.entity.UserEntity
import com.landarix.nagapay.presentation.entity.ContisStatus
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.NagaPayStatus
import com.landarix.nagapay.presentation.entity.NagaPlanType
import com.landarix.nagapay.presentation.entity.PremiumPromo
import com.landarix.nagapay.presentation.entity.RegistrationAddress
import com.landarix.nagapay.presentation.entity.TradingLevelData
import com.landarix.nagapay.presentation.entity.TradingStatus
import com.landarix.nagapay.presentation.entity.User
import com.landarix.nagapay.presentation.entity.UserGender
import com.landarix.nagapay.presentation.entity.UserLevel
import app.extensions.parseUtcDate
import app.ui.util.capitalizeWords
import java.util.Date

/**
 * Holds no state besides countryMapper, which is used twice: once for the nationality and once for
 * the address country.
 */
class UserMapper(private val countryMapper: CountryMapper) : EntityMapper<UserEntity, User>() {

    /**
     * Builds a fresh User on each call and does not change the entity. The two date strings are
     * parsed with the pattern "yyyy-MM-dd'T'HH:mm:ss.SSS" as UTC, and a null string becomes the
     * epoch.
     */
    override fun transform(entity: UserEntity): User {
        // userName, isEu and rejectReason pass through unchanged, so they may stay null. Only
        // firstName goes through capitalizeWords; lastName keeps its case. A missing nagaPayStatus
        // falls back to NONE's own status string, and a missing contis currency code is passed to
        // Currency.fromCode as "". The two score fallbacks differ: a missing suitabilityScore is
        // stored as 0.0, while userLevel is computed from 61.0.
        return User(
            userId = entity.userId ?: "",
            userName = entity.userName,
            firstName = (entity.firstName ?: "").capitalizeWords(),
            lastName = entity.lastName ?: "",
            email = entity.email ?: "",
            phoneNumber = entity.phoneNumber ?: "",
            isPhoneNumberConfirmed = entity.isPhoneNumberConfirmed ?: false,
            isEu = entity.isEu,
            birthDate = entity.birthDate?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss.SSS") ?: Date(0),
            language = entity.language ?: "",
            gender = UserGender.fromCode(entity.gender),
            nationality = entity.fullNationality?.let { countryMapper.transform(it) }
                ?: Country.EMPTY_COUNTRY,
            title = entity.title ?: "",
            address = RegistrationAddress(
                city = entity.address?.city ?: "",
                zip = entity.address?.zip ?: "",
                streetOne = entity.address?.address1 ?: "",
                streetTwo = entity.address?.address2 ?: "",
                countryCode = entity.address?.country ?: "",
                country = entity.address?.fullCountry?.let { countryMapper.transform(it) }
                    ?: Country.EMPTY_COUNTRY,
            ),
            docsRequired = User.RegistrationDocuments(
                poi = entity.documentsRequired?.poi ?: false,
                address = entity.documentsRequired?.address ?: false,
                selfie = entity.documentsRequired?.selfie ?: false,
            ),
            platform = entity.platform ?: "",
            tradingStatus = TradingStatus.fromStatus(entity.tradingStatus ?: ""),
            plan = NagaPlanType.fromEntity(
                entity.userPlan?.level,
                entity.userPlan?.payment
            ),
            intercomHash = entity.intercomHash ?: "",
            isFlexible = entity.isFlexible ?: false,
            rejectReason = entity.rejectReason,
            nagaPayStatus = NagaPayStatus.fromStatus(
                entity.nagaPayStatus ?: NagaPayStatus.NONE.status
            ),
            contisData = User.Contis(
                status = ContisStatus.fromStatus(entity.contisData?.status),
                accountNumber = entity.contisData?.accountNumber ?: "",
                sortCode = entity.contisData?.sortCode ?: "",
                iban = entity.contisData?.iban ?: "",
                bic = entity.contisData?.bic ?: "",
                currency = Currency.fromCode(
                    entity.contisData?.currency ?: ""
                )
            ),
            tradingLevelData = TradingLevelData(
                suitabilityScore = entity.suitabilityScore ?: 0.0,
                isReassessmentRequired = entity.isReassessmentRequired ?: false,
                userLevel = UserLevel.fromScore(entity.suitabilityScore ?: 61.0),
                lastKycDate = entity.lastKycDate?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss.SSS") ?: Date(0),
                acceptedRisks = entity.acceptedRisks ?: false
            ),
            premiumPromo = PremiumPromo.fromValue(entity.premiumPromo ?: "")
        )
    }
}
