package app.mqtt

import app.mapping.Observable
import com.landarix.nagapay.presentation.entity.MqttEvent

interface MqttClient {

    fun connect()
    fun disconnect()
    fun setAutoReconnect(autoReconnect: Boolean)

    fun addListener(listener: NoOpDialogListener)
    fun removeListener(listener: NoOpDialogListener)

    fun publish(qos: Int, topic: String, payload: String)
    fun <Entity> subscribe(listener: NoOpDialogListener, entityType: Class<Entity>): Observable<Entity>

    /**
     * Entity is chosen by the caller alone and nothing ties it to the event, so the caller must
     * pick the matching type.
     */
    fun <Entity> observe(event: MqttEvent): Observable<Entity>
}
