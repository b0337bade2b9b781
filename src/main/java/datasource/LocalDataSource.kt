package datasource

import nl.garnolin.donaldduck.domain.profile.overview.Profile

/** The profiles kept on the device (the component's id 2 builds profiles.ProfileRepositoryImpl). */
interface LocalDataSource {
    suspend fun findAllProfiles(): List<Profile>
}
