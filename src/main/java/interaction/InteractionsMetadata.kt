package interaction

/**
 * copy() shares the decisions list, so changing it affects every copy.
 */
data class InteractionsMetadata(
  val id: String,
  val pages: List<String>,
  val isMainNode: Boolean,
  val decisions: List<DecisionChoice>,
  val isEndNode: Boolean
)
