package model

/** What came of a giveaway (discover.GiveawayWon, GiveawayLost, GiveawayClicked). */
interface GiveawayResult
