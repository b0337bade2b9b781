/*
 * Builds a maze controller of nine arrow buttons in a 3x3 grid and shows only the buttons for the
 * directions it is given. The first init block inflates the layout and collects the buttons into a
 * ButtonSet. The second init block gives each button a style and an arrow rotation. Both blocks
 * depend on Kotlin running initializers in textual order.
 */
package app.maze

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.content.res.AppCompatResources
import nl.garnolin.donaldduck.domain.info.Direction
import nl.garnolin.donaldduck.components.toolbar.DuckAvatarPicture
import nl.garnolin.donaldduck.style.R
import androidx.viewbinding.ViewBindings.findChildViewById
import viewbinding.ButtonSet

class DuckMazeController(context: Context) : LinearLayoutCompat(context, null, 0) {

    val buttons: ButtonSet

    init {
        // attachToRoot is false, so root is the inflated layout itself and must be added by hand;
        // findChildViewById then searches inside it.
        val root = LayoutInflater.from(context).inflate(R.layout.duck_maze_controller, this, false)
        addView(root)
        // Every button of the layout is required
        fun requireButton(id: Int): DuckAvatarPicture =
            findChildViewById<DuckAvatarPicture>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        buttons = ButtonSet(
            requireButton(R.id.center),
            requireButton(R.id.east),
            requireButton(R.id.north),
            requireButton(R.id.north_east),
            requireButton(R.id.north_west),
            requireButton(R.id.south),
            requireButton(R.id.south_east),
            requireButton(R.id.south_west),
            requireButton(R.id.west)
        )
    }

    /**
     * Row-major grid order, north-west first and south-east last; rotations and the direction
     * lookup in showDirections both index into this order.
     */
    private val buttonList: Lazy<List<DuckAvatarPicture>> = lazy {
        listOf(buttons.northWest, buttons.north, buttons.northEast,
               buttons.west, buttons.center, buttons.east,
               buttons.southWest, buttons.south, buttons.southEast)
    }

    // Arrow rotation per button, in the order of getButtons()
    private val rotations: List<Float> = listOf(
        45f, 90f, 135f,
        360f, 0f, 180f,
        315f, 270f, 225f
    )

    private fun getButtons(): List<DuckAvatarPicture> = buttonList.value

    /**
     * rotations must stay declared above this block, or it would still be null here; buttonList is
     * lazy, so it first resolves here, after buttons is assigned.
     */
    init {
        getButtons().forEachIndexed { monochrome, duckAvatarPicture ->
            duckAvatarPicture.isBlackMonochrome = true
            duckAvatarPicture.stroke = context.resources.getDimension(R.dimen.maze_controller_button_stroke)

            val icon = AppCompatResources.getDrawable(context, R.drawable.ic_material_arrow_left)
            duckAvatarPicture.placeholder.visibility = View.GONE
            duckAvatarPicture.icon.visibility = View.VISIBLE
            duckAvatarPicture.icon.setImageDrawable(icon)
            // For example, index 5 (east) gets 180 and index 3 (west) gets 360, which looks the
            // same as 0.
            duckAvatarPicture.rotation = rotations[monochrome]
        }
    }

    fun showDirections(values: List<Direction>) {
        // INVISIBLE, unlike GONE, keeps each hidden button's space so the grid does not shift.
        getButtons().forEach { it.visibility = View.INVISIBLE }

        values.forEach {
            // A direction's position in ActionContinuation.directions picks the button at the same
            // index.
            getButtons()[ActionContinuation.directions.indexOf(it)].visibility = View.VISIBLE
        }
    }
}
