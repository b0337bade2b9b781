/*
 * Homepage event that carries only the carousel it refers to.
 */
package app.homepage

data class ClickEmptyCarousel(val carousel: Carousel) : HomepageEvent
