@file:OptIn(KoinInternalApi::class)

package app.coroutines

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.CorruptionException
import be.pellatix.tracking.config.InitConfigHandler
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import java.util.Locale
import androidx.sqlite.SQLiteConnection
import androidx.compose.ui.input.pointer.PointerEvent
import app.di.miniplayer.RootScope
import app.db.dao.BookmarkQueries
import app.db.dao.CachedBookmarkQueries
import app.di.FormatUtils as FactoryRegistration
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.Kind as DefinitionKind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.unit.Density

/**
 * Behaviour is chosen by kind. Each branch casts arg to its own expected type, so a mismatched
 * argument throws ClassCastException. Any kind above 28 creates an InputType from an Int. The kinds
 * (and that default) whose classes are not in the build wait in DispatchFunctionWaiting.kt; until
 * they come back they throw AssertionError, as an unknown kind does.
 */
public class DispatchFunction(public val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> Unit

            4 -> false

            8 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.prepare(
                    "SELECT pages.id FROM pages, comics WHERE comic_info_id = comics.id AND comics.is_downloaded_separately = ? AND comics.edition_info_id IS NULL"
                )
                // The statement is closed in the finally block even when binding or stepping
                // throws.
                try {
                    // Binding 1 limits the result to comics that are downloaded separately. If no
                    // rows match, the list is empty. Page ids are text.
                    statement.bindLong(1, 1)
                    val ids = ArrayList<Any?>()
                    while (statement.step()) {
                        ids.add(statement.getText(0))
                    }
                    ids
                } finally {
                    statement.close()
                }
            }

            13 -> {
                val diModule = arg as Module
                val databaseDefinition = DependencyDefinitions(7)
                val rootQualifier = RootScope.rootScopeQualifier
                val singleton = DefinitionKind.Singleton
                val databaseBean = BeanDefinition(
                    rootQualifier,
                    PodcastBookmarkDatabase::class,
                    null,
                    databaseDefinition,
                    singleton
                )
                // The database is a singleton. Its two DAOs, the bookmarks' and the cached
                // bookmarks', are factories, so each request builds a new instance.
                diModule.indexPrimaryType(SingleInstanceFactory(databaseBean))
                val daoDefinition = DependencyDefinitions(8)
                val factory = DefinitionKind.Factory
                val daoBean = BeanDefinition(rootQualifier, BookmarkQueries::class, null, daoDefinition, factory)
                diModule.indexPrimaryType(FactoryInstanceFactory(daoBean))
                val repositoryDefinition = DependencyDefinitions(9)
                FactoryRegistration.register(
                    BeanDefinition(rootQualifier, CachedBookmarkQueries::class, null, repositoryDefinition, factory),
                    diModule
                )
                Unit
            }

            14 -> {
                val resources = arg as Resources
                // Night mode bits of the UI mode.
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }

            15 -> {
                val text = arg as String
                // Only a lowercase first character is title-cased, using the default locale. An
                // empty string is returned unchanged.
                text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            }

            16 -> {
                val context = arg as Context
                // This unwraps a single ContextWrapper level. A plain Context gives null.
                if (context is ContextWrapper) context.baseContext else null
            }

            17 -> {
                val context = arg as Context
                // This unwraps a single ContextWrapper level. A plain Context gives null.
                if (context is ContextWrapper) context.baseContext else null
            }

            24 -> Unit

            26 -> arg !is LinkAnnotation

            else -> throw AssertionError(kind)
        }
    }
}
