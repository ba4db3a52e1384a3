package payment

import config.ApiConfig

/**
 * Where the hosted card payment page sends the browser when it is done: the success address, or
 * one of the three unsuccessful ones (declined, cancelled, error). They sit under the backend's
 * base URL (a setting), so they follow the server the app talks to.
 */
object PaymentRedirectUrls {

    val successUrl: String
        get() = ApiConfig.baseUrl + "payment/success"

    val failureUrl1: String
        get() = ApiConfig.baseUrl + "payment/failure"

    val failureUrl2: String
        get() = ApiConfig.baseUrl + "payment/cancel"

    val failureUrl3: String
        get() = ApiConfig.baseUrl + "payment/error"
}
