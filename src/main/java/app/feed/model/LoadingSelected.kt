/*
 * Claim info that reports its answer as name and id as timestamp.
 */
package app.feed.model

data class LoadingSelected(val id: Long, val answer: String) : ClaimInfo() {
    override fun getName(): String = answer

    override fun getTimestamp(): Long = id
}
