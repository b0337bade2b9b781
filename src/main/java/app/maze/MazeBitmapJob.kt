package app.maze

import android.graphics.Bitmap
import app.canvas.DuckRect
import app.canvas.Size
import nl.garnolin.donaldduck.domain.info.Direction
import kotlin.jvm.internal.Ref
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView

/**
 * All the job kinds share these untyped slots; `kind` picks the branch in invoke, which casts
 * each slot back to the type its constructor stored there. Slot order in the secondary
 * constructors and these casts must change together, or a ClassCastException follows.
 */
class MazeBitmapJob private constructor(
    val kind: Int,
    val items: Any?,
    val view: Any?,
    val mark: Any?,
    val delay: Any?,
    val flags: Any?,
    val slot: Any?,
    val labels: Any?,
    val extras: Any?,
    val target: Any?
) : (Any?) -> Any {

    // receives the initial bitmap and then loads the one at `path`
    constructor(
        view: DuckMazeView,
        path: String,
        items: kotlin.collections.ArrayList<*>,
        mark: Ref.BooleanRef,
        delay: Ref.BooleanRef,
        flags: Ref.BooleanRef,
        slot: Ref.BooleanRef,
        labels: kotlin.collections.List<*>,
        extras: kotlin.collections.ArrayList<*>
    ) : this(
        0, items, view, mark, delay,
        flags, slot, labels, extras, path
    )

    // receives the second bitmap and hands both to the maze view
    constructor(
        items: kotlin.collections.ArrayList<*>,
        view: DuckMazeView,
        initialBitmap: Bitmap,
        mark: Ref.BooleanRef,
        delay: Ref.BooleanRef,
        flags: Ref.BooleanRef,
        slot: Ref.BooleanRef,
        labels: kotlin.collections.List<*>,
        extras: kotlin.collections.ArrayList<*>
    ) : this(
        1, items, view, mark, delay,
        flags, slot, labels, extras, initialBitmap
    )

    override fun invoke(value: Any?): Any {
        when (this.kind) {
            // initial bitmap loaded: load the bitmap at `target`
            0 -> {
                val mine = this.view as DuckMazeView
                val path = this.target as String
                val source = value as Bitmap
                // The first bitmap rides along in the kind-1 job's `target`, so the view gets both
                // bitmaps only once the second load has finished.
                mine.loadBitmap(
                    path,
                    MazeBitmapJob(
                        this.items as kotlin.collections.ArrayList<*>,
                        mine,
                        source,
                        this.mark as Ref.BooleanRef,
                        this.delay as Ref.BooleanRef,
                        this.flags as Ref.BooleanRef,
                        this.slot as Ref.BooleanRef,
                        this.labels as kotlin.collections.List<*>,
                        this.extras as kotlin.collections.ArrayList<*>
                    ),
                    BitmapLoadCallback(0)
                )
            }
            // second bitmap loaded: pass both bitmaps to the view
            1 -> {
                val source = value as Bitmap
                @Suppress("UNCHECKED_CAST")
                DuckMazeView.showAvatarAtEnd(
                    this.items as kotlin.collections.ArrayList<DuckRect>,
                    this.view as DuckMazeView,
                    this.target as Bitmap,
                    this.mark as Ref.BooleanRef,
                    this.delay as Ref.BooleanRef,
                    this.flags as Ref.BooleanRef,
                    this.slot as Ref.BooleanRef,
                    this.labels as kotlin.collections.List<Direction>,
                    this.extras as kotlin.collections.ArrayList<Triple<DuckRect, Bitmap, Size>>,
                    source
                )
            }
        }
        // Every kind returns Unit, so callers never get a result back.
        return Unit
    }
}
