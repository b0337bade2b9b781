package callbacks

import androidx.fragment.app.Fragment
import app.privovan.result.Result
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.posts.AllPostsFragment
import nl.garnolin.donaldduck.presentation.posts.onOpenAdventCalendar
import nl.garnolin.donaldduck.presentation.posts.onOpenImageCard
import nl.garnolin.donaldduck.presentation.posts.onOpenReader
import ui.text.DebugValue

/**
 * A bound reference to one of AllPostsFragment's members, as its observers take it, [kind] telling
 * which (10 its title, 11 its cards, 12-14 what the category's navigation opens).
 */
class FragmentMethodReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        10 -> (receiver as AllPostsFragment).onTitleResource(value as DebugValue?)
        11 -> (receiver as AllPostsFragment).onItems(value as Result<*>)
        12 -> (receiver as Fragment).onOpenAdventCalendar(value as String)
        13 -> (receiver as Fragment).onOpenImageCard(value as String)
        else -> (receiver as Fragment).onOpenReader(value as ReaderMode)
    }
}
