package app.theme5

import app.customization.CustomizationEntity
import app.privovan.result.OfflineErrorType
import app.privovan.result.Success
import app.privovan.result.failureOf
import app.util3.MapConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.background.BackgroundItem

/**
 * A profile's customization rows as the screens read them; [kind] selects the conversion. Kind 1
 * (the background): each row becomes Success of its BackgroundItem, and a missing row an offline
 * error, so collectors always get a value.
 */
class ProfileState(private val flow: Flow<*>, private val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { value ->
            when (kind) {
                1 -> {
                    val entity = value as CustomizationEntity?
                    collector.emit(entity?.let { toBackgroundItem(it) } ?: failureOf(OfflineErrorType(null)))
                }
                else -> throw AssertionError(kind)
            }
        }
    }

    /**
     * A row without a background id or image URL ends the flow with IllegalArgumentException. The
     * literal "NULL" and text that is no whole number leave dominantColor null; a stored colour
     * (0xRRGGBB) comes back opaque.
     */
    private fun toBackgroundItem(entity: CustomizationEntity): Success<BackgroundItem> {
        require(!entity.backgroundId.isNullOrBlank())
        require(!entity.imageUrl.isNullOrBlank())
        return Success(
            BackgroundItem(
                id = entity.backgroundId,
                name = entity.name,
                imageUrl = entity.imageUrl,
                dominantColor = entity.dominantColor?.takeUnless { it == "NULL" }?.toIntOrNull()?.let { it or 0xFF000000.toInt() },
                primaryAccents = MapConverter.toMap(entity.primaryAccents),
                secondaryAccents = MapConverter.toMap(entity.secondaryAccents),
                tertiaryAccents = MapConverter.toMap(entity.tertiaryAccents),
                primaryNeutrals = MapConverter.toMap(entity.primaryNeutrals),
                secondaryNeutrals = MapConverter.toMap(entity.secondaryNeutrals),
            ),
        )
    }
}
