/*
 * Runs one of five suspend actions chosen by variant, each casting receiver to the type that
 * branch needs and acting on page. A receiver of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.compose.content

import app.audio.player.AudioPlayerViewModel
import app.profile.screen2.ProfileViewModel
import app.pager.PageScroller
import app.playable.PlaybackMode
import app.screens.ScreenController
import kotlinx.coroutines.delay

class PagerScrollCoroutine(
    private var variant: Int,
    private val receiver: Any,
    private val page: Int
) {

    suspend operator fun invoke(): Any {
        return when (variant) {
            0 -> {
                val pageScroller = receiver as PageScroller
                // The scroll happens only when no scroll is active and the page differs, e.g.
                // currentPage 2 with page 2 makes no call.
                if (!pageScroller.scrollActivity.isActive() && pageScroller.layoutState.currentPage.h() != page) {
                    pageScroller.scrollToPage(page)
                }
                Unit
            }
            1 -> {
                val deferred = (receiver as ScreenController).pageNavigator
                deferred.showPage(page)
                Unit
            }
            2 -> {
                val configState = receiver as m0.b0_2
                configState.w.h()

                // The offset fraction is fixed at zero here, so the range check always passes.
                val pageOffsetFraction = 0.0
                if (!(-0.5 <= pageOffsetFraction) || !(pageOffsetFraction <= 0.5)) {
                    f0.b_2.a("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
                }
                // page is passed through configState.j and then into configState.t, together with
                // the zero fraction and true.
                configState.t(0.0f, configState.j(page), true)

                Unit
            }
            3 -> {
                val profile = receiver as ProfileViewModel

                // Only page 3 also refreshes isTotpLockedUi from totpLockouts, and it does so
                // before the page is loaded.
                if (page == 3) {
                    profile.isTotpLockedUi.update(profile.totpLockouts)
                }
                profile.loadPage(page)
                // The timestamp is stamped after loadPage returns, so it records when loading
                // finished.
                profile.lastRefreshMillis = System.currentTimeMillis()
                Unit
            }
            else -> {
                val audioPlayer = receiver as AudioPlayerViewModel

                // If the coroutine is cancelled during this delay, CancellationException is thrown
                // and nothing plays.
                delay(500L)

                val chapterPlayer = audioPlayer.chapterPlayer
                val mode = PlaybackMode.ClickToPlay

                // getOrNull yields null for any out-of-range index, e.g. page 5 with three
                // chapters, so playback is skipped.
                val chapter = chapterPlayer.source.state.chapters.value.getOrNull(page)
                if (chapter != null) {
                    chapterPlayer.play(chapter, mode)
                }
                Unit
            }
        }
    }
}
