/*
 * Reads float attributes through CamMatrix.readFloat with the wrapped XmlPullParser. Each read ORs
 * the TypedArray's changing configurations into config, so config gathers every configuration that
 * any read depended on.
 */
package vector.parser

import android.content.res.TypedArray
import app.color.CamMatrix
import app.dispatch5.NodeDataParser
import org.xmlpull.v1.XmlPullParser

internal data class AndroidVectorParser(val xmlParser: XmlPullParser, var config: Int = 0) {

    val pathParser = NodeDataParser(3).apply { nodeData = FloatArray(64) }

    fun getNamedFloat(typedArray: TypedArray, name: String, resId: Int, defaultValue: Float): Float {
        val value = CamMatrix.readFloat(typedArray, xmlParser, name, resId, defaultValue)
        addConfig(typedArray.changingConfigurations)
        return value
    }

    fun addConfig(config: Int) {
        this.config = this.config or config
    }

}
