package app.error

/**
 * Used by its one user, the audio SDK's access check
 * (app.auth5.AuthChecker), which takes one and calls none of its members.
 */
interface ErrorMapper
