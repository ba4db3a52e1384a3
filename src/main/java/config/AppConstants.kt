package config

/**
 * Fixed ids the app sends.
 */
object AppConstants {
    /** The broker id the trading questionnaire (KYC form) is requested and saved for. */
    const val DEFAULT_ID = "1"
}
