// ActionLambda (app/player/audio/ActionLambda.kt): its kinds moved aside, unchanged, so that the
// rest of the class came in (kinds 3, 4, 6, 7, 11, 24, 26 and else are in the build). Kinds 0-2, 5,
// 8-10 and 12-19 are library bodies under shortened names (Compose semantics `c3.*`, Room `b9.a_2`,
// Navigation `e8.*`, an animation spec `y.i0_2`); kinds 20-23, 25, 27 and 28 read click areas through
// `interactive.ClickAreasMetadataItem`, `targets.LinkTarget` and members of the build's
// interaction.ClickAreaMetadata, DecisionChoice and InteractionsMetadata that they lack.
package app.player.audio

import app.comic.model.SimpleClickArea
import interaction.ClickAreaMetadata
import interactive.ClickAreasMetadataItem
import interaction.DecisionChoice
import interaction.InteractionsMetadata
import scroll.ScrollValueLambda
import target.AnchorKey
import targets.LinkTarget

/**
 * Runs the branch chosen by kind on the single argument p0. Each branch casts p0 to its own type,
 * so an argument of another type throws ClassCastException. Any kind without a branch here,
 * including the kinds ActionLambda handles itself, throws AssertionError.
 */
fun actionLambdaWaiting(kind: Int, p0: Any?): Any? {
        when (kind) {
            0 -> {
            val receiver = p0 as c3.m_2
            // Kinds 0, 9 and 10 all make this same call with 0 on the cast receiver.
            c3.y_2.h(receiver, 0)
            return Unit
        }
            1 -> {
            // Kinds 1 and 19 do nothing beyond the cast, so their only possible effect is to throw
            // on an argument of the wrong type.
            p0 as s2.b1_2
            return Unit
        }
            2 -> {
            val connection = p0 as b9.a_2
            // The finally block closes the statement even when x0 throws, and the exception still
            // reaches the caller.
            val statement = connection.C0("DELETE FROM birthdays")
            try {
                statement.x0()
            } finally {
                statement.close()
            }
            return Unit
        }
            5 -> {
            val destination = p0 as e8.c0_2
            // Only a destination of type f0_2 yields a value; any other destination returns null.
            if (destination is e8.f0_2) {
                val nodes = destination.K
                return nodes.p(nodes.b)
            }
            return null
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
            12 -> {
            c3.y_2.d(p0 as c3.m_2)
            return Unit
        }
            13 -> {
            // Kinds 12 and 13 make the same call.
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
            // Any argument that passes the cast gives true.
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
            // The field is set to 6000 first. Then 90, 180, 270 and 360 are each passed twice,
            // with second arguments rising from 300 up to 6000. Only the first call's result gets
            // its b field set.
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
            // Kinds 20 and 27 both return the item's content.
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
            // A target that is an AnchorKey is replaced by a new AnchorKey built from the pair's
            // second value. Any other target, including null, is kept as it is.
            val next = if ((target as? AnchorKey) != null) AnchorKey(anchor) else target
            val label = area.label
            val description = area.description
            val links = area.links
            var firstLink: String? = null
            // firstLink stays null when the area has no links; otherwise it is the String from F0.
            if (links != null) {
                firstLink = mo.r_2.F0(links) as String?
            }
            // The second argument of DecisionChoice is always null here.
            return DecisionChoice(source, null, description, elementId, next, label, firstLink)
        }
            22 -> return (p0 as InteractionsMetadata).areas
            23 -> {
            val area = p0 as ClickAreaMetadata
            val target = area.target as? LinkTarget
            // The result is null when the target is not a LinkTarget or has no link; otherwise it
            // is what the link's resolve() returns.
            return target?.link?.resolve()
        }
            // Kinds 25 and 28 turn a null entries list into an empty list, so their callers never
            // receive null.
            25 -> return (p0 as DecisionChoice).entries ?: emptyList<Any?>()
            27 -> return (p0 as ClickAreasMetadataItem).content
            28 -> return (p0 as ClickAreaMetadata).entries ?: emptyList<Any?>()
            else -> throw AssertionError(kind)
        }
}
