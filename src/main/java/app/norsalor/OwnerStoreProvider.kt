/*
 * Gives ViewModel lookup its two inputs from one lazily resolved owner. Even tags from 0 to 28
 * return the owner's ViewModelStore. Odd tags, and any tag above 28 or below 0, return the owner's
 * default CreationExtras. The owner is resolved only when invoke first reads Lazy.value, so
 * building the provider does not touch it. An owner that does not implement
 * HasDefaultViewModelProviderFactory yields CreationExtras.Empty instead of failing.
 */
package app.norsalor

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

/**
 * The result type is Any?, so the caller must cast it to ViewModelStore or CreationExtras,
 * depending on the tag it chose.
 */
class OwnerStoreProvider(val owner: Lazy<ViewModelStoreOwner>, val tag: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when(tag) {
            0 -> {
                // Reading owner.value runs the lazy initializer on first use. Later calls through
                // the same Lazy get the same owner.
                return owner.value.viewModelStore
            }

            1 -> {
                // The safe cast makes a plain ViewModelStoreOwner fall back to
                // CreationExtras.Empty.
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            2 -> {
                return owner.value.viewModelStore
            }

            3 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            4 -> {
                return owner.value.viewModelStore
            }

            5 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            6 -> {
                return owner.value.viewModelStore
            }

            7 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            8 -> {
                return owner.value.viewModelStore
            }

            9 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            10 -> {
                return owner.value.viewModelStore
            }

            11 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            12 -> {
                return owner.value.viewModelStore
            }

            13 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            14 -> {
                return owner.value.viewModelStore
            }

            15 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            16 -> {
                return owner.value.viewModelStore
            }

            17 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            18 -> {
                return owner.value.viewModelStore
            }

            19 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            20 -> {
                return owner.value.viewModelStore
            }

            21 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            22 -> {
                return owner.value.viewModelStore
            }

            23 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            24 -> {
                return owner.value.viewModelStore
            }

            25 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            26 -> {
                return owner.value.viewModelStore
            }

            27 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            28 -> {
                return owner.value.viewModelStore
            }

            else -> {
                // Tag 29 and every unlisted value come here, so an out-of-range tag returns extras
                // and never a store.
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
