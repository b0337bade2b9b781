package app.profile4

import app.privovan.result.Loading
import app.privovan.result.Success
import data.Resource

/**
 * What the thumbnails read of a loaded profile: a success's data, or what a loading result already
 * carries. The thumbnails read it as `image.data`.
 */
internal val <T> Resource<T>.data: T?
    get() = when (this) {
        is Success -> data
        is Loading -> value
        else -> null
    }
