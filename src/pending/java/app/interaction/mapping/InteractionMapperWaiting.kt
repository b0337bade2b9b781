// InteractionMapper's game click areas, moved aside unchanged so that the mapper came in: their
// puzzle comes from app.puzzle2.PuzzleGameLoader (waiting: `ui.common.UiUtils`, another version's
// `BranchingSuspendLambda` kind 16), the mapper's second parameter in mapClickAreas and
// mapInteraction (`puzzleGameLoader: PuzzleGameLoader`, passed on as `puzzleGameLoader`).
// Meanwhile a game area maps as an unknown type (EmptyLink). They go back with the loader.

// InteractionMapper, imports:
import app.privovan.result.Success
import app.puzzle2.PuzzleGameLoader
import target.GameKey

// mapClickAreas, the type's GAME case (after HOEDZOEKER):
            ClickAreaResponse.TYPE.GAME -> {
              val entityCode = clickArea.entityCode ?: ""
              val entityType = clickArea.entityType ?: ""
              // Any result other than Success turns this area into EmptyLink instead of failing
              // the whole mapping. Missing entity fields are passed on as empty strings.
              when (val item = puzzleGameLoader.createGame(entityType, entityCode)) {
                is Success -> GameKey(clickArea.id, item.value)
                else -> EmptyLink
              }
            }

