/*
 * Creates the concrete MqttManagerImpl from Koin's Android context plus a user manager and a token
 * manager resolved from the scope. The context lookup runs first because arguments are evaluated
 * in order.
 */
package app.di2

import app.mqtt.MqttManagerImpl
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MqttManagerSingleDef : Lambda<MqttManagerImpl>(2), Function2<Scope, ParametersHolder, MqttManagerImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): MqttManagerImpl {
        return MqttManagerImpl(context = scope.androidContext(), userManager = scope.get(), tokenManager =
            scope.get())
    }
}
