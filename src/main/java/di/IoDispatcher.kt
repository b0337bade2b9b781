package di

import javax.inject.Qualifier

/** Marks the io dispatcher that DuckTintedGradientView takes. Held nowhere; written from its use. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
