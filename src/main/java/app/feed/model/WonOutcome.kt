/*
 * Records a won claim: the outcome is always win, and type and value give the claimer id and
 * claimant name.
 */
package app.feed.model

data class WonOutcome(
    val type: String?,
    val value: String?
): ClaimStatus() {

    override fun getOutcome() = "win"

    override fun getClaimerId() = type

    override fun getClaimantName() = value

    override fun toString() = "Won(type=$type, value=$value)"
}
