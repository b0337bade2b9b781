/*
 * Hands out one lazily built, shared character-break segment iterator, and forwards a two-argument
 * call after reading a shared value.
 */
package app.ui

import androidx.compose.ui.platform.AccessibilityIterators.CharacterTextSegmentIterator
import java.text.BreakIterator
import java.util.Locale

object CharacterIteratorProvider {
    fun characterInstance(locale: Locale?): CharacterTextSegmentIterator {
        // The locale counts only when the instance is first created; later calls get that same
        // instance whatever locale they pass.
        if (CharacterTextSegmentIterator.e == null) {
            val iterator = CharacterTextSegmentIterator(0)
            iterator.d = BreakIterator.getCharacterInstance(locale)
            CharacterTextSegmentIterator.e = iterator
        }
        return CharacterTextSegmentIterator.e as CharacterTextSegmentIterator
    }

    fun attachDelegate(target: fj.m_2, baseLeadingMonth: nj.b_2) {
        // Touches the shared instance before delegating
        val instance = ij.o_2.a
        ij.h_2.d(target, baseLeadingMonth)
    }
}
