package app.player.audio

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.navigation.R
import app.comic.model.SimpleClickArea
import interaction.ClickAreaMetadata
import interactive.ClickAreasMetadataItem
import interaction.DecisionChoice
import interaction.InteractionsMetadata
import scroll.ScrollValueLambda
import target.AnchorKey
import targets.LinkTarget
import java.lang.ref.WeakReference

/**
 * The kind fixed at construction picks one branch, and each branch casts p0 to the type it
 * expects, so an argument of the wrong type throws ClassCastException.
 */
class ActionLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
            val receiver = p0 as c3.m_2
            c3.y_2.h(receiver, 0)
            return Unit
        }
            1 -> {
            p0 as s2.b1_2
            return Unit
        }
            2 -> {
            val connection = p0 as b9.a_2
            val statement = connection.C0("DELETE FROM birthdays")
            try {
                statement.x0()
            } finally {
                // The statement is closed even when executing it throws.
                statement.close()
            }
            return Unit
        }
            3 -> {
            val context = p0 as Context
            val wrapper = context as? ContextWrapper
            // Yields null for a context that is not a ContextWrapper, so a caller walking base
            // contexts stops there.
            return wrapper?.baseContext
        }
            4 -> {
            val context = p0 as Context
            return context as? Activity
        }
            5 -> {
            val destination = p0 as e8.c0_2
            // Only an f0_2 destination yields a node, and any other destination returns null.
            if (destination is e8.f0_2) {
                val nodes = destination.K
                return nodes.p(nodes.b)
            }
            return null
        }
            6 -> {
            val view = p0 as View
            return view.parent as? View
        }
            7 -> {
            val view = p0 as View
            val tag = view.getTag(R.id.nav_controller_view_tag)
            // The tag holds the controller either directly or through a weak reference
            var controller: e8.i0_2? = null
            if (tag is WeakReference<*>) {
                controller = tag.get() as e8.i0_2?
            } else if (tag is e8.i0_2) {
                controller = tag
            }
            // Null when the tag is missing, has another type, or is a weak reference that was
            // cleared.
            return controller
        }
            8 -> {
            val options = p0 as e8.l0_2
            options.b = true
            return Unit
        }
            9 -> {
            val receiver = p0 as c3.m_2
            c3.y_2.h(receiver, 0)
            return Unit
        }
            10 -> {
            c3.y_2.h(p0 as c3.m_2, 0)
            return Unit
        }
            11 -> {
            val value = p0 as Int
            return value
        }
            12 -> {
            c3.y_2.d(p0 as c3.m_2)
            return Unit
        }
            13 -> {
            c3.y_2.d(p0 as c3.m_2)
            return Unit
        }
            14 -> {
            val receiver = p0 as c3.m_2
            val range = c3.k(ScrollValueLambda(24), ScrollValueLambda(24))
            c3.w_2.t.a(receiver, range)
            return Unit
        }
            15 -> {
            p0 as f1.r5_2
            return true
        }
            16 -> {
            c3.y_2.k(p0 as c3.m_2)
            return Unit
        }
            17 -> {
            val receiver = p0 as c3.m_2
            receiver.j(c3.w_2.w, Unit)
            return Unit
        }
            18 -> {
            val config = p0 as y.i0_2
            // Total length 6000. Each angle is reached 300 after the previous hold ends and is
            // then held for 1200, e.g. 90 from 300 to 1500 and 180 from 1800 to 3000, ending at
            // 360 at 6000.
            config.a = 6000
            val f1 = 90.0f
            config.a(f1, 300).b = i1.q_2.a
            config.a(f1, 1500)
            val f2 = 180.0f
            config.a(f2, 1800)
            config.a(f2, 3000)
            val f3 = 270.0f
            config.a(f3, 3300)
            config.a(f3, 4500)
            val f4 = 360.0f
            config.a(f4, 4800)
            config.a(f4, 6000)
            return Unit
        }
            19 -> {
            p0 as f3.l0_2
            return Unit
        }
            20 -> return (p0 as ClickAreasMetadataItem).content
            21 -> {
            // Builds a decision from a click area and the anchor it points to
            val pair = p0 as Pair<*, *>
            val area = pair.first as ClickAreaMetadata
            val anchor = pair.second as String
            val frame = area.frame
            val source = SimpleClickArea(frame.x, frame.y)
            val elementId = area.elementId
            val target = area.target
            // An AnchorKey target is replaced by one built from the anchor string in the pair, and
            // any other target is kept as it is.
            val next = if ((target as? AnchorKey) != null) AnchorKey(anchor) else target
            val label = area.label
            val description = area.description
            val links = area.links
            var firstLink: String? = null
            if (links != null) {
                // Only the first link is passed on, and with no links the choice gets null.
                firstLink = mo.r_2.F0(links) as String?
            }
            return DecisionChoice(source, null, description, elementId, next, label, firstLink)
        }
            22 -> return (p0 as InteractionsMetadata).areas
            23 -> {
            val area = p0 as ClickAreaMetadata
            val target = area.target as? LinkTarget
            // Null when the target is not a LinkTarget or has no link.
            return target?.link?.resolve()
        }
            // Null and empty strings both count as absent.
            24 -> return !(p0 as String?).isNullOrEmpty()
            // Missing entries become an empty list so callers can iterate without a null check.
            25 -> return (p0 as DecisionChoice).entries ?: emptyList<Any?>()
            26 -> return (p0 as List<*>).isNotEmpty()
            27 -> return (p0 as ClickAreasMetadataItem).content
            // Missing entries become an empty list, as for kind 25.
            28 -> return (p0 as ClickAreaMetadata).entries ?: emptyList<Any?>()
            else -> return (p0 as List<*>).isNotEmpty()
        }
    }

}
