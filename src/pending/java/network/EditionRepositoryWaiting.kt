package network

import app.dispatch9.TypedHolder
import nl.garnolin.donaldduck.data.edition.EditionResponse
import z9.Preferences

// EditionRepository: its local repository and preferences constructor parameters (the multi-kind
// app.dispatch9.TypedHolder, in the build with no mapEdition, and z9.Preferences, held nowhere),
// moved here unchanged with the branch of EditionResponseMapper that needs the local repository. They go back
// when those classes come in:
//     val remoteRepository: TypedHolder,
//     val localRepository: TypedHolder,
//     val preferences: Preferences

// EditionResponseMapper.map, index 0:
            0 -> {
                // Index 0 delegates entirely to the local repository's mapper.
                repository.localRepository.mapEdition(response as EditionResponse)
            }
