package app.di

/**
 * The application's injector: the singleton component implements it, and DonaldDuckApp.onCreate
 * casts the component to it when the component is first built. DonaldDuckApp has no injected
 * members, so it declares none.
 */
interface CurrentAudioViewModel
