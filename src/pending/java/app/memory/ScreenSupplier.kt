package app.memory

import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.cancel
import nl.garnolin.donaldduck.presentation.advent.AdventCalendarFragment
import nl.garnolin.donaldduck.presentation.library.comic.details.ComicDetailsFragment
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinFragment
import nl.garnolin.donaldduck.presentation.library.comic.overview.ComicOverviewFragment
import nl.garnolin.donaldduck.presentation.profile.detail.ProfileDetailFragment
import nl.garnolin.donaldduck.presentation.profile.detail.avatar.AvatarSelectionFragment
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryFragment
import nl.garnolin.donaldduck.presentation.puzzle.overview.PuzzleOverviewFragment
import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleFragment
import u3.r_2
import v2.u0_2
import v3.w_2

/**
 * One class stands in for many lambdas, and specialValue picks the branch. typeHint must be the
 * type that branch casts to, otherwise invoke throws ClassCastException.
 */
public class ScreenSupplier(public val specialValue: Int, public val typeHint: Any) : Function0<Any?> {
   public override operator fun invoke(): Any? {
      when (this.specialValue) {
         0 -> return this.typeHint as MemoryFragment
         // Odd codes such as 1, 6 and 8 delegate to a nested ScreenSupplier whose result must be a
         // ViewModelStoreOwner. For example, a nested supplier with code 0 yields the
         // MemoryFragment.
         1 -> return (this.typeHint as ScreenSupplier).invoke() as ViewModelStoreOwner
         2 -> {
            val holder: r_2 = this.typeHint as r_2
            // The holder is reset using its own g0 value. The call happens for its side effect,
            // and Unit is returned.
            holder.resetBlock(holder.g0)
            return Unit
         }
         3 -> {
            (this.typeHint as u0_2).G.cancel(null)
            return Unit
         }
         4 -> {
            val popup: w_2 = this.typeHint as w_2
            val coordinates = w_2.i(popup)
            // Coordinates count only when i() reports true. Otherwise they are treated like null.
            val attachedCoordinates = if (coordinates == null || !coordinates.i()) null else coordinates

            // The result is true only when the coordinates are usable and the popup content size
            // is already known.
            return attachedCoordinates != null && popup.popupContentSize != null
         }
         5 -> return this.typeHint as AdventCalendarFragment
         6 -> return (this.typeHint as ScreenSupplier).invoke() as ViewModelStoreOwner
         7 -> return this.typeHint as PuzzleOverviewFragment
         8 -> return (this.typeHint as ScreenSupplier).invoke() as ViewModelStoreOwner
         9 -> return this.typeHint as ComicDetailsFragment
         10 -> return (this.typeHint as ScreenSupplier).invoke() as ViewModelStoreOwner
         11 -> return this.typeHint as ProfileDetailFragment
         12 -> return (this.typeHint as ScreenSupplier).invoke() as ViewModelStoreOwner
         13 -> return this.typeHint as PuzzleFragment
         14 -> return (this.typeHint as ScreenSupplier).invoke() as ViewModelStoreOwner
         15 -> return this.typeHint as ZenmeLinFragment
         16 -> return (this.typeHint as ScreenSupplier).invoke() as ViewModelStoreOwner
         17 -> return this.typeHint as AvatarSelectionFragment
         18 -> return (this.typeHint as ScreenSupplier).invoke() as ViewModelStoreOwner
         19 -> return this.typeHint as ComicOverviewFragment
         20 -> return (this.typeHint as ScreenSupplier).invoke() as ViewModelStoreOwner
         else -> return this.typeHint as aj0.a_2
      }
   }
}
