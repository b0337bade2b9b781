/*
 * Defines a PayWall that carries a TemptationView, a scroll flag, event maps and mutable MetaData,
 * with no position by default.
 */
package com.pellatix.temptationsdk.data.model

import com.pellatix.temptationsdk.viewEngine.model.MetaData

class NativePayWall(
    override val position: Position = Position.NoPosition(),
    override val view: TemptationView,
    override val scrollable: Boolean,
    val events: Array<Map<String, Any>>,
    var metaData: MetaData? = null
) : PayWall()
