package di

/** The audio SDK modules' name for a Koin module (org.koin.core.module.Module). */
typealias KoinModule = org.koin.core.module.Module
