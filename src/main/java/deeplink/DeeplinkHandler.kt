/*
 * Contract for parsing a deeplink JSON payload, then reporting whether one was found and
 * converting it into an entity.
 */
package deeplink

import com.landarix.nagapay.data.entity.DeeplinkEntity
import org.json.JSONException
import org.json.JSONObject

interface DeeplinkHandler {

    fun hasDeeplink(): Boolean

    fun toEntity(): DeeplinkEntity

    @Throws(JSONException::class)
    fun parseData(data: JSONObject)
}
