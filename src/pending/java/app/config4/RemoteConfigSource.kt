/*
 * One class serves several callback interfaces, and the kind given to the constructor picks the
 * branch each callback takes. get reads a value for kinds 3, 4 and 5 and one shared read for every
 * other kind; onPostMigrate runs the shared migrations for kind 7 and a WorkSpec update otherwise;
 * toString returns a fixed name for kind 9. create and resolve ignore kind.
 */
package app.config4

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import app.components.ComponentContainer
import app.components.ComponentDependency
import app.components.ComponentFactory
import app.components.DefaultComponent
import app.measurement.FlagSupplier
import app.measurement.ValueProvider
import app.storage.DatabaseMigrations
import app.text.TextResolver
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.i7_2

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour of each one.
 */
class RemoteConfigSource(val kind: Int) :
    FlagSupplier, ValueProvider, AutoMigrationSpec, ComponentFactory, TextResolver {

    /**
     * Every branch calls g7_2.F.get() before its read; the Long results for kind 4 and the else
     * branch are narrowed with toInt.
     */
    override fun get(): Any = when (kind) {
        3 -> {
            g7_2.F.get()
            i7_2.J.b() as Long
        }
        4 -> {
            g7_2.F.get()
            (i7_2.o.b() as Long).toInt()
        }
        5 -> {
            g7_2.F.get()
            i7_2.w0.b() as String
        }
        else -> {
            g7_2.F.get()
            (i7_2.m0.b() as Long).toInt()
        }
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        when (kind) {
            // The else branch turns each last_enqueue_time of 0 into -1 and leaves other rows as
            // they are.
            7 -> DatabaseMigrations.migrate(db)
            else -> db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
        }
    }

    override fun create(container: ComponentContainer): Any {
        container.get(ComponentDependency::class.java)
        return DefaultComponent(0)
    }

    override fun toString(): String = when (kind) {
        9 -> "CompositionErrorContext"
        else -> super.toString()
    }

    /**
     * Returns null for every key and value.
     */
    override fun resolve(key: String, value: String): String? = null

    /**
     * DEFAULT_INT (kind 2) and FALLBACK_INT (kind 6) both fall to the else branch of get, so they
     * read the same value.
     */
    companion object {
        @JvmField
        val DEFAULT_INT = RemoteConfigSource(2)

        @JvmField
        val LONG = RemoteConfigSource(3)

        @JvmField
        val INT = RemoteConfigSource(4)

        @JvmField
        val STRING = RemoteConfigSource(5)

        @JvmField
        val FALLBACK_INT = RemoteConfigSource(6)
    }
}
