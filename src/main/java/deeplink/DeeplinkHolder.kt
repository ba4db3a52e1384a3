/*
 * Stores the most recently parsed deeplink payload and its path, and builds an entity whose type
 * depends on that path. Until parseData succeeds, hasDeeplink is false and toEntity returns the
 * empty default entity.
 */
package deeplink

import com.google.gson.Gson
import com.landarix.nagapay.data.entity.DeeplinkEntity
import com.landarix.nagapay.data.entity.OpenBankingDeeplinkEntity
import com.landarix.nagapay.presentation.entity.DeeplinkPath
import org.json.JSONException
import org.json.JSONObject

class DeeplinkHolder : DeeplinkHandler {

    private var path = DeeplinkPath.NONE
    private var rawData: JSONObject = JSONObject()

    override fun hasDeeplink() = path != DeeplinkPath.NONE

    override fun toEntity(): DeeplinkEntity = when (path) {
        DeeplinkPath.NONE -> DeeplinkEntity("")
        DeeplinkPath.OPEN_BANKING -> {
            Gson().fromJson(rawData.toString(), OpenBankingDeeplinkEntity::class.java)
        }
    }

    @Throws(JSONException::class)
    override fun parseData(data: JSONObject) {
        // A missing key throws JSONException before either field is assigned, so the previous path
        // and data stay as they were.
        val deeplinkPath = data.getString("\$deeplink_path")
        path = DeeplinkPath.of(deeplinkPath)
        rawData = data
    }
}
