package app.util3

/**
 * What a settings action row does (app.profile3.ActionState.type), which the first commit names by
 * the shortened `app.util3.ub_2`. Used by that row, which only compares it.
 */
interface ActionType
