package common

import app.privovan.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * The results of [flow] passed on as they come, the data of each Success also handed to
 * [onSuccess] first (ActionInvoker kinds 1 and 3, the profile edit's save and delete).
 */
fun observeResult(flow: Flow<Any?>, onSuccess: (Any?) -> Unit): Flow<Any?> =
    flow.onEach { if (it is Success<*>) onSuccess(it.data) }
