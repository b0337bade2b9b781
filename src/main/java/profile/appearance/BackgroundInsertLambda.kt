/*
 * Applies a chosen background to a profile and emits at most one Result into the given flow
 * collector. The "-1" item runs a separate database action for the profile, with no colour loading
 * or event tracking. Any other item has its placeholder colours fetched, a BackgroundChanged event
 * tracked, and then a CustomizationEntity with its id, url, name and packed palettes written
 * through the repository's database. Each write emits Success(Unit) or a
 * FAILED_TO_INSERT_BACKGROUND failure. Errors from the colour fetch or the event tracking are not
 * caught here, so they reach the caller with nothing emitted.
 */
package profile.appearance

import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.achievements.Event
import nl.garnolin.donaldduck.domain.background.BackgroundItem
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import profile.appearance.ColorMetadata.Companion.toColorString
import app.privovan.result.OfflineErrorType
import app.privovan.result.Result
import app.privovan.result.Success
import app.privovan.result.failureOf
import app.customization.CustomizationEntity
import app.customization.ProfileConnectionAction
import app.comic.store.ViewActionHandler
import androidx.room.util.performBlocking

internal class BackgroundInsertLambda(
    private val item: BackgroundItem,
    private val repository: BackgroundRepository,
    private val profile: Profile,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Result<Unit>>,
    ) {
        // "-1" marks the option that removes the background
        if (item.id == "-1") {
            // Any exception from the database write is turned into an emitted failure instead of
            // being thrown.
            runCatching {
                performBlocking(
                    repository.database.database,
                    false,
                    true,
                    ViewActionHandler(repository.database, profile.id, 11),
                )
            }
                .onFailure { error ->
                    collector.emit(
                        failureOf(OfflineErrorType("FAILED_TO_INSERT_BACKGROUND")),
                    )
                }
                .onSuccess {
                    collector.emit(Success(Unit))
                }
            // Returning here keeps the removal from going on to track an event and write a row
            // whose id is "-1".
            return
        }

        // The palettes fill the entity's colour columns, so they must be ready before the write.
        val colorMetadata = repository.imageLoader.fetchPlaceholder(item.imageUrl)

        // Tracking comes before the write is tried, so the event is recorded even when the insert
        // then fails.
        repository.achievementsRepository.trackEvent(
            Event.BackgroundChanged(item.id),
        )

        runCatching {
            // A missing dominant colour or a null palette map gives a null column value here, not
            // a string.
            performBlocking(
                repository.database.database,
                false,
                true,
                ProfileConnectionAction(
                    repository.database,
                    CustomizationEntity(
                        0, // internalId's default: the compiled call passed its default mask, 1, last
                        item.id,
                        item.imageUrl,
                        item.name,
                        colorMetadata.dominantColor?.toString(),
                        colorMetadata.primaryAccents.toColorString(),
                        colorMetadata.secondaryAccents.toColorString(),
                        colorMetadata.tertiaryAccents.toColorString(),
                        colorMetadata.primaryNeutrals.toColorString(),
                        colorMetadata.secondaryNeutrals.toColorString(),
                        null,
                        profile.id,
                    ),
                    1,
                ),
            )
        }
            .onFailure { error ->
                collector.emit(
                    failureOf(OfflineErrorType("FAILED_TO_INSERT_BACKGROUND")),
                )
            }
            .onSuccess {
                collector.emit(Success(Unit))
            }
    }
}
