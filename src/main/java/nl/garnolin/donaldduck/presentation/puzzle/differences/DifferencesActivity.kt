/*
 * Hosts the differences puzzle by giving DifferencesActivityBase its navigation graph and, through
 * getExtras, the activity arguments re-bundled.
 */
package nl.garnolin.donaldduck.presentation.puzzle.differences

import android.os.Bundle
import app.args.ExtrasProvider
import androidx.navigation.NavArgsLazy
import nl.garnolin.donaldduck.presentation.R
import app.di.differences.DifferencesActivityArgs
import app.di.differences.DifferencesActivityBase

public class DifferencesActivity : DifferencesActivityBase() {

    @Suppress("UNCHECKED_CAST")
    public val viewModel: NavArgsLazy<DifferencesActivityArgs> =
        NavArgsLazy(DifferencesActivityArgs::class, ExtrasProvider(16, this) as () -> Bundle)

    override fun getNavGraphId(): Int {
        return R.xml.navigation_differences_puzzle
    }

    override fun getExtras(): Bundle {
        // The arguments are parsed from the intent extras on first access and cached; each call
        // builds a new Bundle from them.
        return viewModel.value.toBundle()
    }
}
