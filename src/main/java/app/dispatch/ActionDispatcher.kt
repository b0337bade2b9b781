package app.dispatch

import app.edition.EditionItem
import avatarselection.AvatarSelectionViewModel
import nl.garnolin.donaldduck.domain.avatar.AvatarItem
import app.edition.ui.EditionsOverviewViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import zenmelin.ZenmeLinViewModel

/**
 * Used by its caller, app/edition/ui/EditionScreen (app.cyvovia.ActionDispatcher and
 * app.pages.ActionDispatcher are other classes): a bound callable
 * reference to a member of [receiver] (arity, receiver, owner, name, signature, flags as Kotlin's
 * references carry them), [kind] choosing the member it calls. Kind 4 is the edition click, kind 9
 * the retry (the zero-argument ScreenActionHandler case 9 of the same screen), kind 8
 * the comic filter's (app/ui/ZenmeLinScreen: ActionInvoker kind 8, of this form);
 * kinds 10, 17 and 19 are the avatar choice's retry, pick and start (x70/AvatarSelectionScreen). Any
 * other kind throws, as an unknown kind.
 */
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any?, (Any?) -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            8 -> (boundReceiver as ZenmeLinViewModel).refresh()
            9 -> (boundReceiver as EditionsOverviewViewModel).refresh()
            10 -> (boundReceiver as AvatarSelectionViewModel).onRetryAvatarsClick()
            19 -> (boundReceiver as AvatarSelectionViewModel).onStart()
            else -> throw AssertionError(kind)
        }
        return Unit
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            4 -> (boundReceiver as EditionsOverviewViewModel).onEditionClick(p1 as EditionItem)
            17 -> (boundReceiver as AvatarSelectionViewModel).onItemClick(p1 as AvatarItem)
            else -> throw AssertionError(kind)
        }
        return Unit
    }
}
