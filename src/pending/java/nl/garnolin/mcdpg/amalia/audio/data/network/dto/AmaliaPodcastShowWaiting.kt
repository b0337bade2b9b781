// AmaliaPodcastShow, AmaliaTtsDisclaimerResponse: first-commit lines moved aside unchanged.
package nl.garnolin.mcdpg.amalia.audio.data.network.dto

// The classes as internal: needs the public classes whose public properties have these types
// (AmaliaAudioItemResponse.Data's show and ttsDisclaimer, ArticleAudioUrnClipDto's ttsDisclaimer) to be
// internal too (a public property may not expose an internal type), so both stand public now.
internal data class AmaliaPodcastShow(
internal data class AmaliaTtsDisclaimerResponse(
