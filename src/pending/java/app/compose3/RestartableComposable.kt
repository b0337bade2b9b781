package app.compose3

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Arity 2 matches the composer and changed-flags parameters; it emits no content.
 */
object RestartableComposable: Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to compose; skip the group when it need not run
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            composer.skipToGroupEnd()
        }
    }
}
