package app.util3

import android.os.Build
import android.text.TextUtils
import android.view.View
import edition.EditionType
import q.p3_2
import q.r3_2

fun View.setTooltipText(tooltipText: CharSequence?) {
    if (Build.VERSION.SDK_INT >= 26) {
        p3_2.a(this, tooltipText)
        return
    }
    val pending = r3_2.O
    if (pending != null && pending.E === this) {
        r3_2.b(null)
    }
    // Null or empty text removes the tooltip and its long-press and hover handling.
    if (TextUtils.isEmpty(tooltipText)) {
        val active = r3_2.P
        if (active != null && active.E === this) {
            active.a()
        }
        setOnLongClickListener(null)
        isLongClickable = false
        setOnHoverListener(null)
        return
    }
    r3_2(this, tooltipText)
}

fun resolveEditionType(tags: List<String>?, isDuckTellsStrip: Boolean): EditionType {
    // Without tags only the strip flag decides.
    if (tags == null) {
        return if (isDuckTellsStrip) EditionType.COMIC else EditionType.EDITION
    } else {
        // Tags compare case-insensitively.
        val normalized = tags.map { it.lowercase() }
        // The first matching rule wins, so a detective tag outranks the others and the strip flag
        // only counts when no tag matches.
        return when {
            normalized.any { it == "detective" } -> EditionType.DETECTIVE
            // A substring match, unlike the exact checks around it.
            normalized.any { it.contains("lost-'t-op") } -> EditionType.DETECTIVE
            "goofy-geeft-les" in normalized -> EditionType.GOOFY_GEEFT_LES
            "jonge-woudlopers-handboek" in normalized -> EditionType.WOUDLOPERS_HANDBOEK
            "op-bezoek-bij" in normalized -> EditionType.OP_BEZOEK_BIJ
            isDuckTellsStrip -> EditionType.COMIC
            else -> EditionType.EDITION
        }
    }
}
