/*
 * Records a lost claim: the outcome is always lose, and type and value give the claimer id and
 * claimant name.
 */
package app.feed.model

data class LostOutcome(
    val type: String?,
    val value: String?
): ClaimStatus() {

    override fun getOutcome() = "lose"

    override fun getClaimerId() = type

    override fun getClaimantName() = value

    override fun toString() = "Lost(type=$type, value=$value)"
}
