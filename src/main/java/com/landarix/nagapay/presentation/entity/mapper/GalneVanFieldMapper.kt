/*
 * Turns one server questionnaire field into the screen's GalneVanField and converts its required
 * and hidden settings into rules. Each setting either depends on another field's answer, when the
 * rule names that field, or is fixed by the field's own flag as TRUE_RULE or FALSE_RULE.
 * isRequired and isHidden start true only when their rule equals TRUE_RULE. The server's options
 * become a new list of items, and a null value becomes an empty selection.
 */
package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import com.landarix.nagapay.data.entity.GalneVanEntity
import com.landarix.nagapay.presentation.entity.GalneVanField
import com.landarix.nagapay.presentation.entity.GalneVanFieldItem
import com.landarix.nagapay.presentation.entity.GalneVanFieldRule
import com.landarix.nagapay.presentation.entity.GalneVanFieldType

/**
 * One questionnaire field of the form the server sends.
 */
class GalneVanFieldMapper(
    private val context: Context
) : EntityMapper<GalneVanEntity.FieldEntity, GalneVanField>() {

    override fun transform(entity: GalneVanEntity.FieldEntity): GalneVanField {
        val required = toRule(entity.rules.required, entity.required)
        val hidden = toRule(entity.rules.hidden, entity.hidden)
        return GalneVanField(
            id = entity.id,
            type = GalneVanFieldType.from(entity.id, entity.type),
            label = entity.label,
            active = entity.active,
            requiredRule = required,
            hiddenRule = hidden,
            items = ArrayList(entity.fieldOptions.map { GalneVanFieldItem(it.value, it.text) }),
            selectedItem = entity.value.orEmpty(),
            isRequired = required == GalneVanFieldRule.TRUE_RULE,
            isHidden = hidden == GalneVanFieldRule.TRUE_RULE
        )
    }

    /**
     * A rule that names another field applies when that field's value equals (operation "eq") or
     * differs from operandB. Without one, the field's own flag ("1" or "true") decides.
     */
    private fun toRule(rule: GalneVanEntity.RuleEntity, flag: String): GalneVanFieldRule {
        val fieldId = rule.operandA
        return if (!fieldId.isNullOrEmpty()) {
            // A null operandB is compared as an empty answer; for example operandA "q3", operandB
            // "yes", operation "eq" gives a rule that applies when q3's answer is "yes".
            GalneVanFieldRule(fieldId, rule.operandB.orEmpty(), rule.operation == GalneVanFieldRule.EQUAL_VALUE)
        } else if (flag == GalneVanField.VALUE_YES || flag.equals("true", ignoreCase = true)) {
            GalneVanFieldRule.TRUE_RULE
        } else {
            GalneVanFieldRule.FALSE_RULE
        }
    }
}
