/*
 * Returns a value chosen by the integer kind fixed at construction; the companion holds preset
 * instances for kinds 3 through 7. reset and logEvent do nothing and getLabel always returns null,
 * so only provideValue varies by kind. The companion also builds a ViewModelProvider for a store
 * owner, while getSharedInstance and createFromCreationExtras supply an a_2 singleton and a
 * DependencyHolder.
 */
package app.flags

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics2.EmptyMap
import app.analytics2.EventLogger
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.i9_2
import com.google.android.gms.internal.measurement.j9_2
import com.google.android.gms.internal.measurement.k9_2
import com.google.android.gms.internal.measurement.n8_2
import components.DependencyContainer
import dependencies.Dependency
import holders.DependencyHolder
import labels.LabelProvider
import amalia.koin.a_2
import providers.ValueProvider
import coroutine.closer.b_2

class TaggedProvider(val kind: Int) : ValueProvider, EventLogger, LabelProvider {


    override fun reset() {

    }

    override fun provideValue(): Any {
        return when (kind) {
            3 -> {
                val v = EmptyMap.items
                g7_2.F.get()
                (i7_2.q0.b() as Long).toInt()
            }
            4 -> {
                val v = EmptyMap.items
                g7_2.F.get()
                (i7_2.y.b() as Long)
            }
            5 -> {
                val v = EmptyMap.items
                g7_2.F.get()
                (i7_2.e0.b() as Long)
            }
            6 -> {
                val v = EmptyMap.items
                n8_2.a()
            }
            else -> {
                // Reached for every kind other than 3 to 6, including 7 (LONG_FLAG_E); the result
                // is a Boolean.
                val source = i9_2.F.E.E as j9_2
                (k9_2.a.b() as Boolean)
            }
        }
    }

    override fun getLabel(): String? = null
    override fun logEvent(value: Long, tag: String) {

    }

    companion object {
        val BOOLEAN_FLAG = TaggedProvider(3)
        val STRING_FLAG = TaggedProvider(4)
        val INT_FLAG = TaggedProvider(5)
        val LONG_FLAG_Y = TaggedProvider(6)
        val LONG_FLAG_E = TaggedProvider(7)

        fun createProvider(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory = if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelProviderFactory else
                b_2
        ): ViewModelProvider {
            // Extras follow the same test as the default factory, so a plain owner gets empty
            // extras together with the b_2 factory.
            val extras = if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
            return ViewModelProvider ( owner.viewModelStore, factory, extras )
        }
    }
    fun getSharedInstance(): a_2 {
        val INST = a_2.c
        // The unlocked read skips locking once a_2.c is set; the second read inside the lock stops
        // two threads from both creating an instance.
        return INST ?: synchronized(this) {
            var instance = a_2.c
            if (instance == null) {
                instance = a_2()
                a_2.c = instance
            }
            instance
        }
    }

    override fun createFromCreationExtras(extras: DependencyContainer): DependencyHolder {
        // The cast fails with an exception when the entry is missing or of another type.
        return DependencyHolder(extras.get(Dependency::class.java) as Dependency)
    }
}
