/*
 * Homepage display state, where main and toolbar item lists are built on demand from a Context and
 * an optional listener.
 */
package app.homepage

import android.content.Context
import app.homepage2.ViewRequestListener
import kotlin.jvm.functions.Function2

data class HomepageViewState(
    val mainItems: Function2<Context, ViewRequestListener?, List<Any>>,
    val toolbarItems: Function2<Context, ViewRequestListener?, List<Any>>,
    val headerImage: String?,
    val hasHeaderBorder: Boolean,
    val isHeaderImageFullWidth: Boolean,
    val hasConfettis: Boolean
)
