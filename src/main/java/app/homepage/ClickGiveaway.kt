/*
 * Homepage event carrying one HomeCard, the same payload as ClickItem.
 */
package app.homepage

data class ClickGiveaway(val item: HomeCard) : HomepageEvent
