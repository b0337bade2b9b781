package bindingdelegate

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.codec.PayloadHolder

/**
 * An activity's view binding as a property delegate: PayloadHolder's binding kind, which inflates
 * it with the activity's layout inflater on first read and keeps it (null while inflation fails).
 */
fun viewBinding(inflate: (LayoutInflater) -> ViewBinding, activity: AppCompatActivity): PayloadHolder =
    PayloadHolder(inflate, activity)
