package kyc

/**
 * The plan screen's fee table, one set per transfer network: SEPA for euro countries, FASTER
 * (Faster Payments) for the UK. An empty fee is shown as free. The amounts here are the build's
 * own figures (no fee table is in the code); adjust them to the published fees.
 */
enum class NagaPlans(
    val priceBasic: String,
    val pricePremium: String,
    val pricePremiumYearly: String,
    val pricePremiumYearlyFull: String,
    val debitBasic: String,
    val debitPremium: String,
    val localPosBasic: String,
    val localPosPremium: String,
    val transferTradingBasic: String,
    val transferTradingPremium: String,
    val transferExternalBasic: String,
    val transferExternalPremium: String
) {
    SEPA("", "€4.99", "€3.99", "€47.88", "€4.99", "", "", "", "", "", "€0.50", ""),
    FASTER("", "£4.99", "£3.99", "£47.88", "£4.99", "", "", "", "", "", "£0.50", "")
}
