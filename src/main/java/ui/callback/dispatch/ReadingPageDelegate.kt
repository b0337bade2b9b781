/*
 * Acts as a four-argument function reference bound to a ReaderViewModel receiver. Whatever the
 * key, it forwards a quiz item, a list of quiz items, a ClaimRecord and a Boolean to
 * onQuizAnswered and returns Unit.
 */
package ui.callback.dispatch

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl
import app.feed.model.ClaimRecord
import app.coroutines4.QuizViewItem
import app.coroutines4.ReaderViewModel

class ReadingPageDelegate(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val key: Int,
) : FunctionReferenceImpl(
        arity,
        receiver,
        owner,
        name,
        signature,
        flags,
    ),
    Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? =
        when (this.key) {
            0 -> {
                (this.receiver as ReaderViewModel).onQuizAnswered(p1 as QuizViewItem, p2 as List<QuizViewItem>, p3 as ClaimRecord, p4 as Boolean)
                Unit
            }

            else -> {
                (this.receiver as ReaderViewModel).onQuizAnswered(p1 as QuizViewItem, p2 as List<QuizViewItem>, p3 as ClaimRecord, p4 as Boolean)
                Unit
            }
        }
}
