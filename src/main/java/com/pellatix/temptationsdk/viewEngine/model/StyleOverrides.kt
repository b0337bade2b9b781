package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Version

// Each merges an overriding part of a style into a base one: set fields of the override win, and
// a missing side keeps the other.

internal fun overrideNonNullLayout(base: Layout?, override: Layout?): Layout? =
    override?.let { base?.overrideNonNullParams(it) ?: it } ?: base

internal fun overrideNonNullFont(base: Font?, override: Font?): Font? =
    override?.let { base?.overrideNonNullParams(it) ?: it } ?: base

internal fun overrideNonNullPaddings(base: Paddings?, override: Paddings?): Paddings? =
    override?.let { base?.overrideNonNullParams(it) ?: it } ?: base

internal fun overrideNonNullMargins(base: Margins?, override: Margins?): Margins? =
    override?.let { base?.overrideNonNullParams(it) ?: it } ?: base

/** True when the template names a version whose major number is at least [version]. */
internal fun isTemplateVersionNotNullAndAtLeast(metaData: MetaData?, version: Int): Boolean =
    metaData?.let { Version.fromString(it.version).major >= version } ?: false

/** True when the template names a version whose major number is [version]. */
internal fun isTemplateVersionNotNullAndExactly(metaData: MetaData?, version: Int): Boolean =
    metaData?.let { Version.fromString(it.version).major == version } ?: false
