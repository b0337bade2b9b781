package discover

/**
 * The label that names a homepage placeholder widget (WidgetResponse.NullElement) in the JSON, in
 * the same form as the labels of the other widget types.
 */
object NullElementType {
    const val label = "Widget.NullElement"
}
