package app.image.subcompose

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import app.ui.compose.SubcomposeAsyncImageScope

/**
 * A [SubcomposeAsyncImageScope] that is drawn with full alpha, no color filter and clipped to its bounds.
 *
 * @param parentScope The parent scope that implements the scope this object is presenting.
 * @param painter The [ImagePainter] that will be used to draw the content inside the image.
 * @param contentDescription The content description for accessibility.
 * @param alignment The [Alignment] used to align the painter's content.
 * @param contentScale The drawing strategy.
 */
class RealSubcomposeAsyncImageScope(
    parentScope: SubcomposeAsyncImageScope,
    painter: ImagePainter,
    contentDescription: String?,
    alignment: Alignment,
    contentScale: ContentScale,
) : SubcomposeAsyncImageScope {

    val parentScope: SubcomposeAsyncImageScope = parentScope
    val painter: ImagePainter = painter
    val contentDescription: String? = contentDescription
    val alignment: Alignment = alignment
    val contentScale: ContentScale = contentScale

    /**
     * Only the five constructor values are compared; alpha, color filter and clipping are the same
     * for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RealSubcomposeAsyncImageScope &&
            parentScope == other.parentScope &&
            painter == other.painter &&
            contentDescription == other.contentDescription &&
            alignment == other.alignment &&
            contentScale == other.contentScale
    }

    /**
     * Fields are mixed in declaration order, then the fixed values, so equal instances always hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = parentScope.hashCode()
        result = 31 * result + painter.hashCode()
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        // alpha, colorFilter and clipToBounds are fixed
        result = 31 * result + 1f.hashCode()
        // The null color filter contributes 0, so this step only multiplies.
        result = 31 * result
        result = 31 * result + true.hashCode()
        return result
    }

    override fun toString(): String =
        "RealSubcomposeAsyncImageScope(parentScope=" + parentScope + ", painter=" + painter +
            ", contentDescription=" + contentDescription + ", alignment=" + alignment +
            ", contentScale=" + contentScale + ", alpha=1.0, colorFilter=null, clipToBounds=true)"
}
