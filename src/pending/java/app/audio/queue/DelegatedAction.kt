/*
 * Packs one of three deferred calls into a single no-argument function object. The chosen
 * constructor sets kind and three captured values, and invoke casts those values back and
 * dispatches on kind. Kind 0 returns ScrollParams.localRect, kind 1 launches
 * CurrentAudioPageCoroutine in the captured scope, and kind 2 passes the current item's mediaId to
 * one of two callbacks. Each super call records the target's name and signature string.
 */
package app.audio.queue

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.l_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.audio.player.AudioPlayerViewModel
import app.audio.player.BooleanStateHolder
import app.audio.player.CurrentAudioPageCoroutine
import sheet.SheetState
import toolbar.ToolbarState
import view.ViewParams

/**
 * The runtime types of owner, firstArg and secondArg depend on kind, so the casts in invoke hold
 * only for values set by the matching constructor.
 */
class DelegatedAction : FunctionReferenceImpl, () -> Any? {
    val kind: Int
    val owner: Any
    val firstArg: Any
    val secondArg: Any

    constructor(scrollParams: ScrollParams, toolbarState: ToolbarState, viewParams: ViewParams) : super(
        0,
        l_2::class.java,
        "localRect",
        "bringIntoView\$localRect(Landroidx/compose/foundation/relocation/BringIntoViewResponderNode;Landroidx/compose/ui/layout/LayoutCoordinates;Lkotlin/jvm/functions/Function0;)Landroidx/compose/ui/geometry/Rect;",
        0
    ) {
        this.kind = 0
        this.owner = scrollParams
        this.firstArg = toolbarState
        this.secondArg = viewParams
    }

    constructor(host: CoroutineScope, sheet: SheetState, booleanStateHolder: BooleanStateHolder) : super(
        0,
        l_2::class.java,
        "close",
        "CurrentAudioPage\$close(Lkotlinx/coroutines/CoroutineScope;Lnl/garnolin/mcdpg/amalia/common/compose/sheet/AmaliaBottomSheetState;Lnl/garnolin/mcdpg/amalia/audio/playback/current/MCDPGCurrentAudioPageController;)V",
        0
    ) {
        this.kind = 1
        this.owner = host
        this.firstArg = sheet
        this.secondArg = booleanStateHolder
    }

    constructor(
        audioPlayerViewModel: AudioPlayerViewModel,
        function1: (String) -> Unit,
        function12: (String) -> Unit
    ) : super(
        0,
        l_2::class.java,
        "openAudioItem",
        "CurrentAudioRoot\$openAudioItem(Lnl/garnolin/mcdpg/amalia/audio/playback/current/CurrentAudioViewModel;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;)V",
        0
    ) {
        this.kind = 2
        this.owner = audioPlayerViewModel
        this.firstArg = function1
        this.secondArg = function12
    }

    /**
     * Returns the computed rect for kind 0 and Unit for the other kinds.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> return ScrollParams.localRect(
                this.owner as ScrollParams,
                this.firstArg as ToolbarState,
                this.secondArg as ViewParams
            )

            1 -> {
                val scope = this.owner as CoroutineScope
                // invoke returns without waiting for this coroutine, and the captured scope
                // governs its lifetime.
                scope.launch(
                    block = CurrentAudioPageCoroutine(
                        this.firstArg as SheetState, this.secondArg as BooleanStateHolder, null, 0
                    )
                )
                return Unit
            }

            else -> {
                val audioPlayerViewModel = this.owner as AudioPlayerViewModel
                val function1 = this.firstArg as (String) -> Unit
                val function12 = this.secondArg as (String) -> Unit
                val currentItem = audioPlayerViewModel.currentItem
                // When there is no current item nothing is called, and Unit is still returned.
                if (currentItem != null) {
                    // Dispatch uses the enum ordinal: 0 calls function1, 2 calls function12, 1
                    // does nothing and any higher ordinal throws. Adding or reordering contentType
                    // constants therefore changes this mapping.
                    when (currentItem.contentType.ordinal) {
                        0 -> function1.invoke(currentItem.mediaId)
                        1 -> {}
                        2 -> function12.invoke(currentItem.mediaId)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }
        }
    }
}
