package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData

// Whether the device has a network, as the system tells it; the sudoku view model and screen
// observe its state.
class ConnectivityService(context: Context) {
    private val manager = context.getSystemService(ConnectivityManager::class.java)!!

    val state = MutableLiveData(manager.activeNetwork != null)

    init {
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = state.postValue(true)

            override fun onLost(network: Network) = state.postValue(false)
        })
    }
}
