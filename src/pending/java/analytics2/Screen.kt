package analytics2

data class Screen(
    val title: String,
    val pageType: ItemActionLambda?,
    val parameters: Map<String, Any>?,
)
