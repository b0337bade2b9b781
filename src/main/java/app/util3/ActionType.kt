package app.util3

/**
 * What a settings action row does (app.profile3.ActionState.type). Used by that row, which only
 * compares it.
 */
interface ActionType
