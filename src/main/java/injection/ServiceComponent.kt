package injection

import android.app.Service
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import pushentry.PushServiceEntryPoint

/**
 * The service component: one per service, over the singleton component ([provider]), which the
 * services read their dependencies from.
 */
class ServiceComponent(@JvmField val provider: Any, @JvmField val service: Service) :
    dagger.hilt.android.components.ServiceComponent, PushServiceEntryPoint {

    /** Hilt's ServiceComponentManager asks the singleton component for this builder. */
    class Builder(private val provider: Any) : ServiceComponentBuilder {
        private var service: Service? = null

        override fun service(service: Service): ServiceComponentBuilder = apply { this.service = service }

        override fun build(): ServiceComponent = ServiceComponent(provider, checkNotNull(service))
    }
}
