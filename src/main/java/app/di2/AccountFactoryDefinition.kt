/*
 * Koin definition that builds a WatchlistAdapter, resolving its MqttClient from the scope it is
 * called with and ignoring the passed parameters.
 */
package app.di2

import app.investments.WatchlistAdapter
import app.mqtt.MqttClient
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountFactoryDefinition : Lambda<WatchlistAdapter>(2), Function2<Scope, ParametersHolder, WatchlistAdapter> {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = WatchlistAdapter(
        mqttManager = p1.get(MqttClient::class)
    )
}
