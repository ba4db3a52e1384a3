/*
 * Applies MQTT bid updates to one watchlist row, writing each matching bid into the shared Symbol
 * and rebinding the row's view holder.
 */
package app.investments

import app.mqtt.MqttSymbolTopic
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolData

class WatchlistBidUpdateJob(
    private val viewHolder: WatchlistAdapter,
    private val binding: MqttSymbolTopic,
    private val selectionCallback: WatchlistAdapter.SymbolViewHolder,
    private val symbol: Symbol
) {
    suspend fun collectBidUpdates() {
        // Updates are matched against the symbol the view holder shows now, not this job's symbol,
        // so a holder rebound to another symbol stops taking them.
        viewHolder.mqttManager.subscribe(binding, SymbolData::class.java)
            .collect { bid ->
                if (bid.symbol == selectionCallback.symbol?.symbol) {
                    // The previous bid is saved before overwriting, so bind receives both the old
                    // and the new value.
                    val cashBack = symbol.bid
                    this.symbol.bid = bid.bid
                    selectionCallback.bind(this.symbol, cashBack)
                }
            }
    }
}
