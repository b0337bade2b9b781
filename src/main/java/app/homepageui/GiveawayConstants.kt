package app.homepageui

/** How long (ms) a giveaway card shows that it is being claimed before the claim is sent. */
const val GIVEAWAY_CLAIM_DELAY: Long = 1500L
