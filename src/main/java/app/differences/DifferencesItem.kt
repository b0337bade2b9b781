package app.differences

import app.puzzle.PuzzleDetails

/**
 * Data class for a differences item.
 *
 * @param [id] Identifier of the [DifferencesItem].
 * @param [drawableWithoutDifferences] Item drawable that does not have differences.
 * @param [drawableWithDifferences] Item drawable that does have differences.
 * @param [endImage] The end image of the item, if any.
 * @param [differences] The differences of the [DifferencesItem].
 * @param [title] The title of the item.
 * @param [resource] The resource of the [DifferencesItem].
 *
 */
data class DifferencesItem(
    val id: String,
    val drawableWithoutDifferences: String,
    val drawableWithDifferences: String,
    val endImage: String?,
    val differences: List<DifferenceInfo>,
    override val title: String?,
    override val resource: String?,
) : PuzzleDetails()
