/*
 * Gives GezegdenplaatActivityBase the evbevan navigation graph and, through getExtras, the
 * GezegdenplaatActivityArgs parsed from the intent extras.
 */
package nl.garnolin.donaldduck.presentation.puzzle.evbevan

import android.os.Bundle
import app.args.ExtrasProvider
import androidx.navigation.NavArgsLazy
import nl.garnolin.donaldduck.presentation.R
import sayings.GezegdenplaatActivityArgs
import sayings.GezegdenplaatActivityBase

/**
 * Hosts the evbevan puzzle navigation graph, with arguments read lazily from the intent
 * extras.
 */
public class EvbevanActivity : GezegdenplaatActivityBase() {

    @Suppress("UNCHECKED_CAST")
    public val viewModel: NavArgsLazy<GezegdenplaatActivityArgs> =
        NavArgsLazy(GezegdenplaatActivityArgs::class, ExtrasProvider(21, this) as () -> Bundle)

    override fun getNavGraphId(): Int {
        return R.xml.navigation_evbevan_puzzle
    }

    override fun getExtras(): Bundle {
        // Parsing happens on the first call and NavArgsLazy caches the result; each call still
        // returns a fresh Bundle.
        return viewModel.value.toBundle()
    }
}
