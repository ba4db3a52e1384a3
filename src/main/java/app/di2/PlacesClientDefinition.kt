package app.di2

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PlacesClientDefinition : Lambda<PlacesClient>(2), Function2<Scope, ParametersHolder, PlacesClient> {
    /**
     * Places.createClient throws IllegalStateException unless Places.initialize has already been
     * called in this process.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlacesClient {
        // Εδώ καλείς τη στατική μέθοδο της Google, περνώντας το Context που παίρνεις από το scope
        return Places.createClient(scope.androidContext())
    }
}
