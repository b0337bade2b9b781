package kz

/**
 * The migration steps that the databases' lists give with no versions, numbered by [previousRoom]:
 * 0 and 1 fill DownloadsDatabase's 5→6 and 8→9 gaps, 2 to 5 fill ProfileInformationDatabase's
 * 1→2, 4→5, 5→6 and 6→7 gaps (the steps each list has around them).
 */
class AuthIntentFactory(val previousRoom: Int) :
    SchemaMigration(VERSIONS[previousRoom].first, VERSIONS[previousRoom].second, schemaOf(previousRoom)) {

    companion object {
        private val VERSIONS = listOf(5 to 6, 8 to 9, 1 to 2, 4 to 5, 5 to 6, 6 to 7)

        private fun schemaOf(step: Int): DatabaseSchema =
            if (step >= 2) DatabaseSchema.PROFILE_INFORMATION else DatabaseSchema.DOWNLOADS
    }
}
