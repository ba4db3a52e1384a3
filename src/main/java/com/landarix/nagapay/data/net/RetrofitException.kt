package com.landarix.nagapay.data.net

import com.landarix.nagapay.data.entity.ErrorResponse
import java.io.IOException

/**
 * Sealed, so a `when` over the three subclasses needs no else branch. A statusCode of -1 means no
 * HTTP status is known.
 */
sealed class RetrofitException(
        kind: Kind,
        val statusCode: Int
) : RuntimeException() {
    /** Identifies the event kind which triggered a [RetrofitException].  */
    enum class Kind {
        /** An [IOException] occurred while communicating to the server.  */
        NETWORK,

        /** An error response was received from the server.  */
        HTTP,

        /** Any other failure.  */
        UNEXPECTED
    }

    /**
     * Always reports status -1, since no HTTP response was received.
     */
    class NetworkRetrofitException(e: IOException?) :
            RetrofitException(
                    Kind.NETWORK,
                    -1
            )

    /**
     * The status code comes from the parsed error body, not from the raw response.
     */
    class HttpRetrofitException(
            val errorResponse: ErrorResponse
    ) : RetrofitException(
            Kind.HTTP,
            errorResponse.code
    )

    /**
     * Pass statusCode when a response arrived but could not be handled; otherwise it stays -1.
     */
    class UnexpectedRetrofitException(
            val throwable: Throwable?,
            statusCode: Int = -1
    ) : RetrofitException(
            Kind.UNEXPECTED,
            statusCode
    )

}
