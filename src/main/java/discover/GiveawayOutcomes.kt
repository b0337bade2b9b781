package discover

import model.GiveawayResult

/* A giveaway's outcomes as the discover view model logs them. */

data object GiveawayWon : GiveawayResult

data object GiveawayLost : GiveawayResult

data object GiveawayClicked : GiveawayResult
