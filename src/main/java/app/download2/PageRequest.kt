/*
 * One page to fetch: source url, target directory and file names.
 */
package app.download2

data class PageRequest(
    val id: String,
    val url: String,
    val fileDir: String,
    val fileName: String,
    val imageFileNames: List<String>,
)
