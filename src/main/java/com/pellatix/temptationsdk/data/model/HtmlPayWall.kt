/*
 * PayWall for a TemptationView; position defaults to Position.NoPosition.
 */
package com.pellatix.temptationsdk.data.model

class HtmlPayWall(
    override val position: Position = Position.NoPosition(),
    override val view: TemptationView,
    override val scrollable: Boolean
) : PayWall()
