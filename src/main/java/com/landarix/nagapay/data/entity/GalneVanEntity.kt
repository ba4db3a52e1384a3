package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * isEu and platform also appear on the nested form. The two copies are separate fields, and
 * nothing here keeps them equal.
 */
data class GalneVanEntity(
    @b_2("questionnaire_configs_data_id")
    val questionnaireConfigsDataID: Long,

    @b_2("questionnaire_id")
    val questionnaireID: Long,

    @b_2("kyc_form")
    val kycForm: KYCFormEntity,

    @b_2("is_enabled")
    val isEnabled: Boolean,

    val platform: String,

    @b_2("is_eu")
    val isEu: Boolean
) {
    data class KYCFormEntity(
        @b_2("is_eu")
        val isEu: Boolean,

        val broker: BrokerEntity,

        val screens: List<ScreenEntity>,

        val platform: String,

        @b_2("template_name")
        val templateName: String
    )

    data class BrokerEntity(
        val company: String,

        @b_2("broker_id")
        val brokerID: Long
    )

    data class ScreenEntity(
        val name: String,

        val active: Boolean,

        val fields: List<FieldEntity>,

        @b_2("icon_url")
        val iconURL: String,

        val description: String,

        @b_2("screen_type")
        val screenType: String,

        @b_2("adjust_token")
        val adjustToken: String,

        @b_2("name_translation_key")
        val nameTranslationKey: String,

        @b_2("description_translation_key")
        val descriptionTranslationKey: String
    )

    /**
     * order, hidden and required are held as String, not as number or Boolean, so any ordering or
     * flag test must parse them. isMultiselect and value are the only fields here that may be
     * absent; they default to null.
     */
    data class FieldEntity(
        val id: String,

        val type: String,

        val label: String,

        val order: String,

        val rules: RulesEntity,

        val active: Boolean,

        val hidden: String,

        val required: String,

        @b_2("translation_key")
        val translationKey: String,

        @b_2("field_options")
        val fieldOptions: List<FieldOptionEntity>,

        val isMultiselect: Boolean? = null,

        val value: String? = null
    )

    data class FieldOptionEntity(
        val text: String,
        val value: String,

        @b_2("translation_key")
        val translationKey: String
    )

    data class RulesEntity(
        val hidden: RuleEntity,

        val required: RuleEntity
    )

    /**
     * Every part of a rule may be null, so callers must handle a rule with nothing set.
     */
    data class RuleEntity(
        val operandA: String? = null,

        val operandB: String? = null,

        val operation: String? = null,

        val operandBType: String? = null
    )
}
