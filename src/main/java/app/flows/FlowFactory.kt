package app.flows

/** The homepage manager's factory of load flows; its flows wait with the manager's jobs (HomepageManagerWaiting.kt). */
class FlowFactory
