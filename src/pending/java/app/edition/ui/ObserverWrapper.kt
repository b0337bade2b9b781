/*
 * Lets a Kotlin function act as a LiveData Observer: onChanged casts the stored function to the
 * callback type that variant selects and invokes it with the new value, discarding its result.
 * getFunctionDelegate exposes the same object, and equals and hashCode are built on it, so a
 * wrapper can be compared with other Observer and FunctionAdapter implementations. One constructor
 * stores any Function1 without checking it. The other accepts only the two function kinds it casts
 * to.
 */
package app.edition.ui

import androidx.lifecycle.Observer
import app.callbacks.ResultCallback
import app.callbacks.ValueCallback
import app.changes.ChangeCallback
import app.consumers.ConsumerCallback
import app.events.EventCallback
import app.receivers.DataCallback
import app.updates.UpdateCallback
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to one of several wrapped functions, chosen by [variant].
 * Equality and hash code follow the wrapped function.
 */
class ObserverWrapper : Observer<Any?>, FunctionAdapter {
    /**
     * Fixed at construction and read by every method below; values from 10 upward, and negative
     * ones, are all treated as ConsumerCallback.
     */
    @JvmField val variant: Int
    /**
     * Held as a plain Function. When it does not match the type that variant expects, the
     * ClassCastException appears only when a method below runs, unless the second constructor
     * rejected it earlier.
     */
    @JvmField val function: Function<*>

    constructor(variant: Int, function: Function1<*, *>, @Suppress("UNUSED_PARAMETER") unused: Boolean) {
        this.variant = variant
        this.function = function
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Variants 0 and 1 both use ValueCallback, while 7 and 9 cast to their own types and then
        // to Function1 before invoking.
        when (variant) {
            0 -> (function as ValueCallback).invoke(value)
            1 -> (function as ValueCallback).invoke(value)
            2 -> (function as ResultCallback).invoke(value)
            3 -> (function as UpdateCallback).invoke(value)
            4 -> (function as EventCallback).invoke(value)
            5 -> (function as j0.m_2).invoke(value)
            6 -> (function as ChangeCallback).invoke(value)
            7 -> ((function as kotlin.jvm.internal.n_2) as Function1<Any?, *>).invoke(value)
            8 -> (function as DataCallback).invoke(value)
            9 -> ((function as kotlin.jvm.internal.k) as Function1<Any?, *>).invoke(value)
            10 -> (function as ConsumerCallback).invoke(value)
            11 -> (function as ConsumerCallback).invoke(value)
            12 -> (function as ConsumerCallback).invoke(value)
            13 -> (function as ConsumerCallback).invoke(value)
            else -> (function as ConsumerCallback).invoke(value)
        }
    }

    /**
     * Every branch returns the stored reference itself, only checking its type, so the delegate is
     * the same object whatever the variant.
     */
    override fun getFunctionDelegate(): Function<*> = when (variant) {
        0 -> function as ValueCallback
        1 -> function as ValueCallback
        2 -> function as ResultCallback
        3 -> function as UpdateCallback
        4 -> function as EventCallback
        5 -> function as j0.m_2
        6 -> function as ChangeCallback
        7 -> function as kotlin.jvm.internal.n_2
        8 -> function as DataCallback
        9 -> function as kotlin.jvm.internal.k
        10 -> function as ConsumerCallback
        11 -> function as ConsumerCallback
        12 -> function as ConsumerCallback
        13 -> function as ConsumerCallback
        else -> function as ConsumerCallback
    }

    /**
     * Null, or anything that is not both an Observer and a FunctionAdapter, gives false. Otherwise
     * the stored function is compared with the other's delegate, whatever its class or variant:
     * two wrappers holding one ConsumerCallback with variants 10 and 12 are equal.
     */
    override fun equals(other: Any?): Boolean = when (variant) {
        0 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as ValueCallback) == other.getFunctionDelegate() else false
        1 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as ValueCallback) == other.getFunctionDelegate() else false
        2 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as ResultCallback) == other.getFunctionDelegate() else false
        3 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as UpdateCallback) == other.getFunctionDelegate() else false
        4 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as EventCallback) == other.getFunctionDelegate() else false
        5 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as j0.m_2) == other.getFunctionDelegate() else false
        6 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as ChangeCallback) == other.getFunctionDelegate() else false
        7 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as kotlin.jvm.internal.n_2) == other.getFunctionDelegate() else false
        8 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as DataCallback) == other.getFunctionDelegate() else false
        9 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as kotlin.jvm.internal.k) == other.getFunctionDelegate() else false
        10 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as ConsumerCallback) == other.getFunctionDelegate() else false
        11 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as ConsumerCallback) == other.getFunctionDelegate() else false
        12 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as ConsumerCallback) == other.getFunctionDelegate() else false
        13 -> if (other is Observer<*> && other is FunctionAdapter)
            (function as ConsumerCallback) == other.getFunctionDelegate() else false
        else -> if (other is Observer<*> && other is FunctionAdapter)
            (function as ConsumerCallback) == other.getFunctionDelegate() else false
    }

    /**
     * Whether it goes through getFunctionDelegate or a direct cast, each branch hashes the same
     * stored object, so wrappers that equals pairs through one shared function also share a hash
     * code.
     */
    override fun hashCode(): Int = when (variant) {
        0 -> getFunctionDelegate().hashCode()
        1 -> getFunctionDelegate().hashCode()
        2 -> getFunctionDelegate().hashCode()
        3 -> getFunctionDelegate().hashCode()
        4 -> getFunctionDelegate().hashCode()
        5 -> getFunctionDelegate().hashCode()
        6 -> (function as ChangeCallback).hashCode()
        7 -> (function as kotlin.jvm.internal.n_2).hashCode()
        8 -> (function as DataCallback).hashCode()
        9 -> getFunctionDelegate().hashCode()
        10 -> getFunctionDelegate().hashCode()
        11 -> getFunctionDelegate().hashCode()
        12 -> getFunctionDelegate().hashCode()
        13 -> getFunctionDelegate().hashCode()
        else -> getFunctionDelegate().hashCode()
    }

    /**
     * Variant 9 requires a k function and every other variant an n_2; a function of neither kind
     * fails the cast here, at construction.
     */
    constructor(function: Function1<*, *>, variant: Int) {
        this.variant = variant
        when (variant) {
            9 -> this.function = function as kotlin.jvm.internal.k
            else -> this.function = function as kotlin.jvm.internal.n_2
        }
    }
}
