package assets

import okhttp3.OkHttpClient

/**
 * The HTTP client the offline store fetches a download's files with (held nowhere in the first
 * commit; EditionDownloader is given it).
 */
class AssetClient(val client: OkHttpClient)
