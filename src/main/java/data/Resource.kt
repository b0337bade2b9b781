package data

import app.privovan.result.Result

/** A loaded thing as the profile thumbnails (app.profile4) name it: [Result]. */
typealias Resource<T> = Result<T>
