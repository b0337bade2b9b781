package navigator

/** Onboarding's name for the start's navigator, which the component builds as interceptor.AuthInterceptor. */
typealias OnboardingNavigator = interceptor.AuthInterceptor
