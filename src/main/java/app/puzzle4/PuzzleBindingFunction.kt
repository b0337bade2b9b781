/*
 * Turns the puzzle fragment's root view into a FragmentPuzzleBinding by looking up each required
 * child by id, in a fixed order, and casting it to its widget type. As a one-argument function
 * object, it can be handed wherever a View-to-binding function is expected. The mutable id always
 * holds the id being looked up. So when a lookup yields null, the run block is left and the thrown
 * message names exactly that view.
 */
package app.puzzle4

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.puzzle.shuffle.ShufflePuzzleBoardView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentPuzzleBinding

public object PuzzleBindingFunction : FunctionReferenceImpl(
    1, FragmentPuzzleBinding::class.java, "bind",
    "bind(Landroid/view/View;)Lnl/garnolin/donaldduck/presentation/databinding/FragmentPuzzleBinding;", 0
), kotlin.jvm.functions.Function1<Any?, Any?> {
  /**
   * p0 must be a View; any other argument fails the cast with ClassCastException before any
   * lookup.
   */
  public override fun invoke(p0: Any?): Any? {
    val view = p0 as View
    // Id of the view being looked up; reported when that view is missing
    var id = R.id.board
    run {
      // return@run leaves only the run block, not invoke, so control drops to the throw below with
      // id still set to the view that was missing.
      val board = ViewBindings.findChildViewById<View>(view, id) as ShufflePuzzleBoardView? ?: return@run
      id = R.id.close_button
      val closeButton = ViewBindings.findChildViewById<View>(view, id) as ReaderButton? ?: return@run
      // Requires the root itself to be a ConstraintLayout; a root of another type throws
      // ClassCastException rather than the missing-view error.
      view as ConstraintLayout
      id = R.id.difficulty_button
      // The nullable casts only tolerate absence: a view that exists but has another type, such as
      // a non-Button here, throws ClassCastException.
      val difficultyButton = ViewBindings.findChildViewById<View>(view, id) as Button? ?: return@run
      id = R.id.difficulty_container
      val difficultyContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
      id = R.id.end_image
      val endImage = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
      id = R.id.end_image_container
      val endImageContainer = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
      id = R.id.error_view
      val errorView = ViewBindings.findChildViewById<View>(view, id) as ErrorView? ?: return@run
      id = R.id.grid_five
      val gridFive = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
      id = R.id.grid_four
      val gridFour = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
      id = R.id.grid_size_container
      val gridSizeContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
      id = R.id.grid_three
      val gridThree = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
      id = R.id.loading_bar
      val loadingBar = ViewBindings.findChildViewById<View>(view, id) as DuckProgressBar? ?: return@run
      id = R.id.reshuffle
      val reshuffle = ViewBindings.findChildViewById<View>(view, id) as Button? ?: return@run
      id = R.id.top_container
      // top_container must exist for the binding to be built, even though it is not among the
      // views handed to the constructor.
      ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
      id = R.id.victory_subtitle
      val victorySubtitle = ViewBindings.findChildViewById<View>(view, id) as DuckTextView? ?: return@run
      id = R.id.victory_title
      val victoryTitle = ViewBindings.findChildViewById<View>(view, id) as DuckTextView? ?: return@run
      // The fifteen found views are passed positionally, so this order must match the binding's
      // constructor; the root view itself is not passed.
      return FragmentPuzzleBinding(
        board, closeButton, difficultyButton, difficultyContainer,
        endImage, endImageContainer, errorView, gridFive, gridFour,
        gridSizeContainer, gridThree, loadingBar, reshuffle, victorySubtitle,
        victoryTitle
      )
    }
    // Reached only after a failed lookup. For example, if end_image is absent, id still equals
    // R.id.end_image, and getResourceName turns it into its full resource name for the message.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
