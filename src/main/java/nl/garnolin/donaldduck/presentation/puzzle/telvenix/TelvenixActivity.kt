/*
 * Hosts the telvenix puzzle navigation graph and passes the activity's navigation arguments to it
 * as extras, turned back into a Bundle.
 */
package nl.garnolin.donaldduck.presentation.puzzle.telvenix

import android.os.Bundle
import androidx.navigation.navArgs
import nl.garnolin.donaldduck.presentation.R
import app.args.InjectedActivity
import app.args.TelvenixActivityArgs

/** Activity hosting the telvenix puzzle navigation graph */
class TelvenixActivity : InjectedActivity() {

    private val viewModel: TelvenixActivityArgs by navArgs()

    override fun getNavGraphId() = R.xml.navigation_telvenix_puzzle

    override fun getExtras(): Bundle = viewModel.toBundle()
}
