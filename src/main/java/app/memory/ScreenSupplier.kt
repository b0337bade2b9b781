/*
 * Lets one Function0 class stand for many small suppliers, with specialValue choosing what invoke
 * returns. Some codes cast typeHint straight to a fragment type. Their paired codes instead treat
 * typeHint as another ScreenSupplier, invoke it and require a ViewModelStoreOwner. Any other code
 * returns typeHint as it is. Suppliers can be nested, so one call may run through several levels
 * before returning.
 */
package app.memory

import androidx.lifecycle.ViewModelStoreOwner
import nl.garnolin.donaldduck.presentation.advent.AdventCalendarFragment
import nl.garnolin.donaldduck.presentation.library.comic.details.ComicDetailsFragment
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinFragment
import nl.garnolin.donaldduck.presentation.library.comic.overview.ComicOverviewFragment
import nl.garnolin.donaldduck.presentation.profile.detail.ProfileDetailFragment
import nl.garnolin.donaldduck.presentation.profile.detail.avatar.AvatarSelectionFragment
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryFragment
import nl.garnolin.donaldduck.presentation.puzzle.overview.PuzzleOverviewFragment
import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleFragment

/**
 * (Kinds 2 to 4 and the else branch's cast wait in ScreenSupplierWaiting.kt.)
 * One class stands in for many lambdas, and specialValue picks the branch. typeHint must be the
 * type that branch casts to, otherwise invoke throws ClassCastException.
 */
public class ScreenSupplier(public val specialValue: Int, public val typeHint: Any) : Function0<Any?> {
   public override operator fun invoke(): Any? {
      // Example: ScreenSupplier(1, ScreenSupplier(0, fragment)) runs the inner code 0, which
      // returns the MemoryFragment, and then casts it to ViewModelStoreOwner. The inner supplier
      // can itself be nested, so evaluation recurses until it reaches a code that casts or returns
      // typeHint directly. Codes 2 to 4 and any unlisted value skip all casts.
      when (this.specialValue) {
         0 -> return this.typeHint as MemoryFragment
         1 -> return (this.typeHint as ScreenSupplier).invoke() as ViewModelStoreOwner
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
         else -> return this.typeHint
      }
   }
}
