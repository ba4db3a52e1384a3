package app.network

import app.extensions.parseError
import com.landarix.nagapay.data.net.RetrofitException
import retrofit2.Response

/**
 * Error mapping for callers that name it through an object: the same rules as
 * app.extensions.parseError.
 */
object ResponseErrors {
    @JvmStatic
    fun toRetrofitException(response: Response<*>): RetrofitException = parseError(response)
}
