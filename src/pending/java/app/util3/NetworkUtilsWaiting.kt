package app.util3

// Members of app.util3.NetworkUtils that name classes not in the build (shortened Compose graphics
// names: c2.h_2, c2.i_2, c2.o_2, d2.d_2), moved here unchanged so that the rest of the object could
// come in. Imports, beside NetworkUtils.kt's: android.graphics.Bitmap, android.os.Build,
// android.util.DisplayMetrics.

// NetworkUtils: newBitmapWrapper, moved here unchanged
    fun newBitmapWrapper(width: Int, height: Int, config: Int): c2.h_2 {
        val colorSpace = d2.d_2.e
        val bitmapConfig = c2.i_2.b(config)
        // Before API 26 the platform call gets no color space, and alpha is turned on by hand.
        val bitmap =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                c2.o_2.i(width, height, config, colorSpace)
            } else {
                Bitmap.createBitmap(null as DisplayMetrics?, width, height, bitmapConfig).apply { setHasAlpha(true) }
            }
        return c2.h_2(bitmap)
    }
