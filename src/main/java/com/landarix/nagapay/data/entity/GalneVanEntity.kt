/*
 * Holds a questionnaire configuration read from JSON with Gson, where each @SerializedName maps a
 * snake_case key onto a Kotlin property. Data nests from the top-level config into its KYC form,
 * which carries a broker and a list of screens, then into each screen's fields, their options and
 * their hidden and required rules. The classes only hold values.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class GalneVanEntity(
    @SerializedName("questionnaire_configs_data_id")
    val questionnaireConfigsDataID: Long,

    @SerializedName("questionnaire_id")
    val questionnaireID: Long,

    @SerializedName("kyc_form")
    val kycForm: KYCFormEntity,

    @SerializedName("is_enabled")
    val isEnabled: Boolean,

    val platform: String,

    @SerializedName("is_eu")
    val isEu: Boolean
) {
    /**
     * Carries its own isEu and platform values, separate from the same-named properties of the
     * enclosing config.
     */
    data class KYCFormEntity(
        @SerializedName("is_eu")
        val isEu: Boolean,

        val broker: BrokerEntity,

        val screens: List<ScreenEntity>,

        val platform: String,

        @SerializedName("template_name")
        val templateName: String
    )

    data class BrokerEntity(
        val company: String,

        @SerializedName("broker_id")
        val brokerID: Long
    )

    data class ScreenEntity(
        val name: String,

        val active: Boolean,

        val fields: List<FieldEntity>,

        @SerializedName("icon_url")
        val iconURL: String,

        val description: String,

        @SerializedName("screen_type")
        val screenType: String,

        @SerializedName("adjust_token")
        val adjustToken: String,

        @SerializedName("name_translation_key")
        val nameTranslationKey: String,

        @SerializedName("description_translation_key")
        val descriptionTranslationKey: String
    )

    /**
     * order, hidden and required are kept as strings rather than numbers or booleans, while rules
     * describes the hidden and required conditions in structured form.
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

        @SerializedName("translation_key")
        val translationKey: String,

        @SerializedName("field_options")
        val fieldOptions: List<FieldOptionEntity>,

        val isMultiselect: Boolean? = null,

        val value: String? = null
    )

    data class FieldOptionEntity(
        val text: String,
        val value: String,

        @SerializedName("translation_key")
        val translationKey: String
    )

    data class RulesEntity(
        val hidden: RuleEntity,

        val required: RuleEntity
    )

    /**
     * Describes one condition as two operands and an operation, each nullable so any may be
     * absent.
     */
    data class RuleEntity(
        val operandA: String? = null,

        val operandB: String? = null,

        val operation: String? = null,

        val operandBType: String? = null
    )
}
