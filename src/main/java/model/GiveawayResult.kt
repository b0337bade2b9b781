package model

/** What came of a giveaway (discover.GiveawayWon, GiveawayLost, GiveawayClicked). Held nowhere. */
interface GiveawayResult
