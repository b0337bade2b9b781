package app.di.activities

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The base of the screens that [InjectedActivityBase] serves (also named
 * app.system.BaseActivity, which in this tree is the start screens' component holder): a screen
 * says whether it draws behind the system bars ([usesEdgeToEdge]) or hides them ([isFullscreen]).
 */
abstract class ScreenBaseActivity : AppCompatActivity() {

    open fun isFullscreen() = false

    open fun usesEdgeToEdge() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isFullscreen() || usesEdgeToEdge()) enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        if (isFullscreen()) WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
    }
}
