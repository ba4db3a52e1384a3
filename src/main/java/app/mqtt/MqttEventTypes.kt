package app.mqtt

import com.landarix.nagapay.data.entity.MqttEventEntity
import com.landarix.nagapay.data.entity.PaymentSecureMqttEventEntity
import com.landarix.nagapay.presentation.entity.MqttEvent

/**
 * The class a user-topic message of this event is read as: the entity subclass that names the
 * event (and that observers of it ask for), else the base entity.
 */
internal fun MqttEvent.entityClass(): Class<out MqttEventEntity> = when (this) {
    MqttEvent.PAYMENT_SECURE_CONFIRMATION_UPDATE -> PaymentSecureMqttEventEntity::class.java
    else -> MqttEventEntity::class.java
}
