package app.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Cold flow: block runs once per collector and emits exactly one value.
 */
fun <T> suspendFlow(block: suspend () -> T): Flow<T> = flow { emit(block()) }

fun <T, R> Flow<T>.mapEach(transform: (T) -> R): Flow<R> = map { transform(it) }
