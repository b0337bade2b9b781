package app.consent

/** What asks the user for privacy consent and hands it on to tracking. */
interface ConsentHandler
