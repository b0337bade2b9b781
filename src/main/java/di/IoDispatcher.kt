package di

import javax.inject.Qualifier

/** Marks the io dispatcher that DuckTintedGradientView takes. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
