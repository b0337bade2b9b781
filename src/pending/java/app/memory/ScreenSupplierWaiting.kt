package app.memory

// ScreenSupplier kinds 2, 3 and 4 and its else branch's cast, set aside unchanged: shortened names of
// Compose internals held nowhere (`u3.r_2`'s resetBlock, `v2.u0_2`'s scope `G`, `v3.w_2`, a popup's
// coordinates and content size, `aj0.a_2`); no file makes a ScreenSupplier.
// Imports they use: kotlinx.coroutines.cancel, u3.r_2, v2.u0_2, v3.w_2

// ScreenSupplier.invoke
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
         else -> return this.typeHint as aj0.a_2
