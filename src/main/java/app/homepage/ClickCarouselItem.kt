/*
 * Homepage event carrying a carousel, its clicked item and an ImageView.
 */
package app.homepage

import android.widget.ImageView
import app.puzzle3.DuckCarouselViewItem

data class ClickCarouselItem(val carousel: Carousel, val item: DuckCarouselViewItem, val imageView: ImageView) : HomepageEvent
