/*
 * Koin definition that builds a HomeViewModel, pulling its card repository, user manager, card
 * mapper and MQTT client from the calling scope by type.
 */
package app.di2

import app.data.repository.CardRepository
import app.ui.home.HomeViewModel
import app.mqtt.MqttClient
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.mapper.CardMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CardViewModelDefinition2 : Lambda<HomeViewModel>(2), Function2<Scope, ParametersHolder, HomeViewModel> {

    /**
     * Each get throws if no matching definition is registered, and p2 is never read.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = HomeViewModel(
        cardRepository = p1.get(CardRepository::class),
        userManager = p1.get(UserManager::class),
        cardMapper = p1.get(CardMapper::class),
        mqttManager = p1.get(MqttClient::class)
    )
}
