package screen

import androidx.compose.runtime.Composable
import app.device.isTablet

/** Held nowhere in the first commit; written for app.util3's PlayerContainer: a wide screen is a tablet's. */
@Composable
fun isWideScreen(): Boolean = isTablet()
