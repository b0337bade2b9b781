/*
 * Stores and loads the init configuration as JSON: one file per platform profileName under the app
 * cache directory, plus a read-only default shipped in the app assets. Each operation runs on
 * dispatchers.defaultOptions through withContext. The readers never throw for I/O or parse errors.
 * They report them to the optional responseListener as TrackingResponse failures, log a warning
 * and return null. A cached file that cannot be deserialized makes readFromCache call clearCache,
 * so the same content is not decoded again.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.base.model.TrackingResponse
import app.constants.AppConstants
import logging.TrackingLogger
import tracking2.ActionContinuation
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

internal class InitConfigCache(private val context: Context,
                               private val platform: Platform,
                               private val responseListener: ActionContinuation?,
                               private val json: Json,
                               private val logger: TrackingLogger = TrackingLogger,
                               private val dispatchers: AppConstants = AppConstants.instance) {

    companion object {
        /**
         * Relative to cacheDir; putInCache and readFromCache each build the full path from this,
         * so both must agree if it changes.
         */
        const val APP_CACHE_PATH = "trackingsdk/init_config/"
        const val APP_CACHE_EXTENSION = ".json"
    }

    suspend fun clearCache(context: Context) =
        withContext(dispatchers.defaultOptions) {
            // runCatching turns any failure into the returned Result instead of throwing;
            // deleteRecursively removes the cached files of every platform, not only this one.
            runCatching {
                File(context.cacheDir, APP_CACHE_PATH).deleteRecursively()
            }
        }

    suspend fun putInCache(context: Context, initConfigModel: InitConfigModel) =
        withContext(dispatchers.defaultOptions) {
            try {
                val cacheDirectory = File(context.cacheDir, APP_CACHE_PATH)

                // The result of mkdirs is not checked; a directory that could not be created fails
                // the canWrite check below, so nothing is written and only a warning is logged.
                if (!cacheDirectory.exists()) {
                    cacheDirectory.mkdirs()
                }

                val file = File(cacheDirectory,"${platform.profileName}$APP_CACHE_EXTENSION")

                if (!cacheDirectory.canWrite()) {
                    logger.logWarning("Couldn't write file init config in App cache directory", null)
                    return@withContext
                }

                if (!file.exists()) {
                    file.createNewFile()
                }

                if (!file.canWrite()) {
                    logger.logWarning("Couldn't write file init config in cache", null)
                    return@withContext
                }

                // FileOutputStream opened without append truncates the file, so an earlier config
                // for this profileName is replaced, not extended.
                OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8).use { it.write(json.encodeToString(InitConfigModel.serializer(), initConfigModel)) }
            } catch (e: IOException) {
                logger.logWarning("Couldn't put init config in cache", e)
            } catch (e: SerializationException) {
                logger.logWarning("Serialization exception: $e", e)
            }
        }


    /**
     * Yields the initConfig of the decoded model, so a null result can also mean the stored model
     * carried no config.
     */
    suspend fun readFromCache(): InitConfig? =
        withContext(dispatchers.defaultOptions) {
            try {
                val file = File("${context.cacheDir.path}/$APP_CACHE_PATH","${platform.profileName}$APP_CACHE_EXTENSION")

                // A missing file also fails canRead, giving null with no listener callback and no
                // log entry.
                if (!file.canRead()) {
                    return@withContext null
                }

                return@withContext InputStreamReader(FileInputStream(file), Charsets.UTF_8)
                    .use { it.readText() }
                    .let { json.decodeFromString(InitConfigModel.serializer(), it) }.initConfig
            } catch (e: IOException) {
                responseListener?.onResponse(TrackingResponse.Failure.UnreadableInitConfig("Couldn't read init config from cache", e))
                logger.logWarning("Couldn't read init config from cache", e)
                return@withContext null
            } catch (e: SerializationException) {
                responseListener?.onResponse(TrackingResponse.Failure.UnparsableInitConfig("Couldn't deserialize init config from cache", e))
                // Removes the undecodable file together with the rest of the cache directory, so
                // the next call finds no readable file and returns null instead of failing again.
                clearCache(context)
                logger.logWarning("Cached config is outdated. Clearing cache...", e)
                return@withContext null
            }
        }

    suspend fun readShippedConfig(): InitConfig? =
        withContext(dispatchers.defaultOptions) {
            try {
                // Reads the asset at trackingsdk/<profileName>/default.json; unlike readFromCache,
                // a parse failure here clears nothing.
                return@withContext InputStreamReader(context.assets.open("trackingsdk/${platform.profileName}/default$APP_CACHE_EXTENSION"), Charsets.UTF_8)
                    .use { it.readText() }
                    .let { json.decodeFromString(InitConfigModel.serializer(), it) }.initConfig
            }
            catch (e: IOException) {
                responseListener?.onResponse(TrackingResponse.Failure.UnreadableInitConfig("Couldn't read init config from assets", e))
                logger.logWarning("Couldn't read init config from assets", e)
                return@withContext null
            } catch (e: SerializationException) {
                responseListener?.onResponse(TrackingResponse.Failure.UnparsableInitConfig("Couldn't deserialize init config from assets", e))
                logger.logWarning("Serialization exception: $e", e)
                return@withContext null
            }
        }
}
