package app.flows

/** The homepage manager's factory of load flows; its flows wait with the manager's jobs (HomepageManagerWaiting.kt). */
// Empty: HomepageManager only holds it; no caller in the build reads anything from it.
class FlowFactory
