package app.error

import app.logging.Logger2
import app.reporting.ReportingProvider
import app.reporting.impl.ReportingProviderImpl

class ExceptionLogger(val reportingProvider: ReportingProvider) : ErrorLogger {

    override fun logError(throwable: Throwable) {
        // the provider is expected to be a ReportingProviderImpl
        reportingProvider as ReportingProviderImpl
        // If the provider is another type, the cast throws and nothing is reported.
        Logger2.instance.report(throwable)
    }
}
