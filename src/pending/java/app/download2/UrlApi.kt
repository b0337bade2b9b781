package app.download2

import mj0.r0_2
import pj0.f_2
import pj0.w_2
import pj0.y_2

/**
 * Single suspend call that takes the full url as its only argument.
 */
interface UrlApi {
    @f_2
    @w_2
    suspend fun fetch(@y_2 url: String): r0_2<bi0.r0_2>
}
