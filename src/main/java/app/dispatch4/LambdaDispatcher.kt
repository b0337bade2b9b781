/*
 * Implements a one-argument function whose behaviour is fixed by the kind given at construction.
 * Each invoke casts its argument to the type that kind expects and returns a value read from it, a
 * constant, or a new HandleViewModel built from the creation extras. Any kind without a branch
 * throws AssertionError.
 */
package app.dispatch4

import android.view.View
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.collections2.HandleViewModel
import kotlin.jvm.functions.Function1
import interaction.ClickAreaMetadata
import interaction.ClickAreasMetadata
import nl.garnolin.donaldduck.components.toolbar.DuckAvatarPicture

internal class LambdaDispatcher(
    private val kind: Int = 19,
) : Function1<Any?, Any?> {
    override fun invoke(
        a: Any?,
    ): Any? {
        when (this.kind) {
            0 -> {
                // A wrong argument type throws ClassCastException here; kind 3 does the same read.
                val areas = a as ClickAreasMetadata
                return areas.clickArea
            }
            1 -> {
                val area = a as ClickAreaMetadata
                // Always a one-element list holding the linked achievement.
                return listOf(area.linkedAchievement)
            }
            2 -> {
                val achievements = a as List<*>
                return achievements.isNotEmpty()
            }
            3 -> {
                val areas = a as ClickAreasMetadata
                return areas.clickArea
            }
            8 -> {
                return false
            }
            15 -> {
                val splittedToken = a as Pair<*, *>
                return splittedToken.first as String
            }
            17 -> {
                // The cast still throws on a non-Int argument, but the value is dropped and null
                // is returned.
                val activity = a as Int
                return null
            }
            19 -> {
                return Unit
            }
            21 -> {
                val extras = a as CreationExtras
                val savedStateHandle = extras.createSavedStateHandle()
                return HandleViewModel(savedStateHandle)
            }
            26 -> {
                return 500L
            }
            27 -> {
                val view = a as View
                return view is DuckAvatarPicture
            }
            else -> {
                // The other kinds wait in LambdaDispatcherWaiting.kt.
                throw AssertionError("LambdaDispatcher kind $kind")
            }
        }
    }
}
