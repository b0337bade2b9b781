package com.pellatix.temptationsdk.viewEngine.model

/**
 * A view that acts on another view of the same template, found under [TView] upperTView.
 */
interface LinkInteraction {
    fun linkInnerAction(upperTView: TView)
}
