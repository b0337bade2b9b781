package nl.garnolin.donaldduck.presentation.authentication.login

/**
 * The token of LoginFragment's callbacks on the shared main handler, made in onViewCreated and removed with them in onDestroyView.
 */
class BackPressedObserver(val fragment: LoginFragment)
