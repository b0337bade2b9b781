package homepage

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.garnolin.donaldduck.domain.homepage.Type

/**
 * The arguments of HomepageFragment, the discover, library and games tabs of the main graph
 * (res/xml/main_navigation): each tab's destination gives "type" as a string default that
 * [Type.parseType] reads ("discovery", "library", "games").
 */
data class HomepageFragmentArgs(
    val type: Type,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomepageFragmentArgs {
            bundle.classLoader = HomepageFragmentArgs::class.java.classLoader
            val type = if (bundle.containsKey("type")) {
                bundle.getString("type") ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return HomepageFragmentArgs(Type.parseType(type))
        }
    }
}
