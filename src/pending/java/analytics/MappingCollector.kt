/*
 * Transforms each emitted value according to a kind fixed at construction, then emits it to the
 * delegate. Kind 0 unwraps DataStore states, and kinds 1, 4 and 5 turn lists, text and results
 * into app Result values or a theme. Kind 2 makes a list unmodifiable, kind 3 keeps only Item
 * elements, and any other kind forwards a Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package analytics

import achievements.mapping.AchievementMapper
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.HttpErrorType
import app.privovan.result.OfflineErrorType
import app.privovan.result.Result
import app.privovan.result.Success
import app.dispatch8.LazyKt
import app.items.Item
import app.items.ItemsWrapper
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.apptheme.AppTheme
import ui.common.UiUtils
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException

/** Maps each emitted value according to [kind] and passes it on to [delegate]. */
class MappingCollector(flowCollector2: FlowCollector<Any?>, i: Int) :
	FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		when (this.kind) {
			0 -> {
				val state = value as State<*>
				// A ReadException rethrows the exception it holds; Final and UnInitialized states
				// raise IllegalStateException.
				val data = when (state) {
					is ReadException -> throw state.readException
					is Data -> state.value
					is Final, is UnInitialized -> throw IllegalStateException(
						"This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
					)
				}
				this.delegate.emit(data)
			}

			1 -> {
				val list = value as List<*>
				// An empty list becomes an error result wrapping Empty.empty instead of an empty
				// Success.
				if (list.isEmpty()) this.delegate.emit(
					UiUtils.toErrorResult(
						Empty.empty
					)
				) else this.delegate.emit(
					Success(
						AchievementMapper.fromCacheEntities(
							list
						)
					)
				)
			}

			2 -> this.delegate.emit(LazyKt.toUnmodifiable(value as List<*>))

			3 -> {
				val collection = value as ItemsWrapper
				val arrayList: MutableList<Item> = ArrayList()
				val it2 = (collection.value as Iterable<*>).iterator()
				while (it2.hasNext()) {
					val next = it2.next()
					// Elements that are not Item, including nulls, are dropped, and the order is
					// kept.
					if (next is Item) {
						arrayList.add(next)
					}
				}
				this.delegate.emit(arrayList)
			}

			4 -> {
				val text = value as String?
				val result: Result<*> = try {
					if (text != null) {
						if ((text as? List<*>)?.isEmpty() == true) UiUtils.toErrorResult(
							Empty.empty
						) else Success(
							text
						)
					} else {
						// A null text becomes an offline error result.
						UiUtils.toErrorResult(OfflineErrorType(null))
					}
				} catch (e: Exception) {
					// Only unknown-host, timeout, TLS handshake and socket-timeout exceptions
					// become HTTP error results; any other exception is rethrown to the caller of
					// emit.
					when (e) {
						is UnknownHostException -> UiUtils.toErrorResult(
							HttpErrorType(),
						)

						is TimeoutException, is SSLHandshakeException -> UiUtils.toErrorResult(
							HttpErrorType()
						)

						is SocketTimeoutException -> UiUtils.toErrorResult(
							HttpErrorType()
						)

						else -> throw e
					}
				}
				this.delegate.emit(result)
			}

			5 -> {
				val pVar = value as Result<*>
				if (pVar is Success) {
					this.delegate.emit(pVar.value)
				} else if (pVar is Failure) {
					this.delegate.emit(AppTheme.AUTOMATIC)
				}
			}

			else -> this.delegate.emit(value as Boolean?)
		}
	}

	val kind: Int
	val delegate: FlowCollector<Any?>

	init {
		kind = i
		delegate = flowCollector2
	}
}
