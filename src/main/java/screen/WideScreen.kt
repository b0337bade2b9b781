package screen

import androidx.compose.runtime.Composable
import app.device.isTablet

/** Written for app.util3's PlayerContainer: a wide screen is a tablet's. */
@Composable
fun isWideScreen(): Boolean = isTablet()
