package interaction

/**
 * copy() shares the decisions ArrayList, so changing it affects every copy.
 */
data class InteractionsMetadata(
  val id: String,
  val pages: List<ClickAreasMetadata>,
  val isMainNode: Boolean,
  val decisions: ArrayList<DecisionChoice>,
  val isEndNode: Boolean
)
