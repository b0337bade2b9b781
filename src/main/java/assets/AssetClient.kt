package assets

import okhttp3.OkHttpClient

/**
 * The HTTP client the offline store fetches a download's files with (EditionDownloader is given
 * it).
 */
class AssetClient(val client: OkHttpClient)
