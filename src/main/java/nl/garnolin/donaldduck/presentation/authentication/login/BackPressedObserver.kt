package nl.garnolin.donaldduck.presentation.authentication.login

/**
 * Held nowhere in the first commit; written from LoginFragment: the token of the login's callbacks
 * on the shared main handler, made in onViewCreated and removed with them in onDestroyView.
 */
class BackPressedObserver(val fragment: LoginFragment)
