package kz

/**
 * A numbered migration step of the app's databases from [previousVersion] to [currentVersion];
 * [previousRoom] numbers the step: 0 to 5 belong to DownloadsDatabase, 6 to 12 to
 * ProfileInformationDatabase.
 */
class ActionContinuation(previousVersion: Int, currentVersion: Int, val previousRoom: Int) :
    SchemaMigration(previousVersion, currentVersion, schemaOf(previousRoom)) {

    companion object {
        private fun schemaOf(step: Int): DatabaseSchema =
            if (step >= 6) DatabaseSchema.PROFILE_INFORMATION else DatabaseSchema.DOWNLOADS
    }
}
