/*
 * Runs one of several tasks, chosen by mode, on the given scope. Each mode casts the untyped
 * input, key and extra fields to what it needs, so a mismatch throws ClassCastException. Modes 0
 * and 2 turn items into rows, write them through DatabaseUtils.execute and return a kotlin Result.
 * Mode 1 and any mode above 3 start two collectors, and mode 3 loads typefaces.
 */
package app.achievement

import achievements.mapping.AchievementMapper
import android.content.Context
import android.graphics.Typeface
import common.DaoTransactionBlock
import database.DatabaseUtils
import editing.EditingController
import effects.EffectCollector
import holders.TaggedHolder
import input.InputCollector
import input.InputSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import app.audio.player.AudioPlayerViewModel
import app.audio.player.BooleanStateHolder
import app.audio.player.CurrentAudioPageCoroutine
import app.audio.player.PlaybackStateCollector
import progress.ProgressHolder
import selection.SelectionHandler
import app.tags2.TagEntity
import tagdb.TagDao
import ui.common.UiUtils

// Runs one of several tasks, picked by mode, on the given coroutine scope.
class AchievementRepositoryImpl(private val mode: Int, private val input: Any?, private val key: Any?, private val extra: Any?) : suspend (CoroutineScope) -> Any? {
    /**
     * Set only by the secondary constructor; mode 3 reads it, so a mode-3 instance built with the
     * primary constructor throws on first access.
     */
    private lateinit var fontHolder: ProgressHolder

    /**
     * Fixes mode at 3 and passes the context as input, the path prefix as key and the suffix as
     * extra, which mode 3 casts back.
     */
    constructor(fontHolder: ProgressHolder, context: Context, prefix: String, suffix: String) : this(3, context, prefix, suffix) {
        this.fontHolder = fontHolder
    }

    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        when (mode) {
            0 -> {
                val achievements = input as List<*>
                val scopeName = key as String
                val entries = AchievementMapper.toEntities(scopeName, achievements)
                val db = extra as AchievementsDatabase
                // Errors from the write come back as a failed Result; the casts and mapping above
                // run outside it and still throw.
                return runCatching {
                    val dao = db.dao
                    val rows = entries.toTypedArray()
                    DatabaseUtils.execute(dao.database, false, true, DaoTransactionBlock(6, dao, scopeName, rows.copyOf(), false))
                    Unit
                }
            }
            1 -> {
                val controller = input as EditingController
                // UNDISPATCHED runs each collector on the current thread until its first
                // suspension, so both are collecting before invoke returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = InputCollector(controller, key as InputSource, null, 0))
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = EffectCollector(controller, extra as SelectionHandler, null, 19))
                return Unit
            }
            2 -> {
                val tags = input as List<Tag>
                val scopeName = key as String
                // Each entity gets 0 as its first value plus the scope name; a null sortKey
                // becomes an empty string.
                val entries = tags.map { tag -> TagEntity(0, tag.id, scopeName, tag.group, tag.name, tag.displayName, tag.imageUrl, tag.thumbnailImageUrl, tag.followable, tag.following, tag.sortKey ?: "", tag.lastPublishDate) }
                val db = extra as TaggedHolder
                return runCatching {
                    val dao = db.source as TagDao
                    val rows = entries.toTypedArray()
                    DatabaseUtils.execute(dao.database, false, true, DaoTransactionBlock(24, dao, scopeName, rows.copyOf(), false))
                    Unit
                }
            }
            3 -> {
                // Loads every registered font from the assets and applies its bold/italic style; fonts that fail are skipped.
                for (type in fontHolder.entries.values) {
                    val appContext = input as Context
                    val prefix = key as String
                    val suffix = extra as String
                    val path = UiUtils.buildPath(prefix, type.fileName, suffix)
                    try {
                        val baseTypeface = Typeface.createFromAsset(appContext.assets, path)
                        val styleStr = type.style
                        val isItalic = styleStr.contains("Italic", false)
                        val isBold = styleStr.contains("Bold", false)
                        // Values follow Android's Typeface constants NORMAL 0, BOLD 1, ITALIC 2
                        // and BOLD_ITALIC 3. Matching is case-sensitive, so "BoldItalic" gives 3
                        // while "bold" gives 0.
                        val style = if (isItalic && isBold) 3 else if (isItalic) 2 else if (isBold) 1 else 0
                        // Typeface.create is called only when the asset's own style differs from
                        // the one wanted.
                        val updatedTypeface = if (baseTypeface.style != style) Typeface.create(baseTypeface, style) else baseTypeface
                        type.typeface = updatedTypeface
                    } catch (ignored: Exception) { }
                }
                return Unit
            }
            else -> {
                val audioPlayer = input as AudioPlayerViewModel
                // These launch with the default start, so unlike mode 1 they begin once the
                // dispatcher schedules them.
                scope.launch(block = PlaybackStateCollector(audioPlayer, key as Function1<*, *>, null, 1))
                scope.launch(block = CurrentAudioPageCoroutine(audioPlayer, extra as BooleanStateHolder, null))
                return Unit
            }
        }
    }
}
