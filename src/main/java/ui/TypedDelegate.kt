package ui

import app.tracking.ConsentMapper
import be.pellatix.tracking.base.model.TrackingResponse
import tracking2.ActionContinuation

/**
 * Which type `delegate` holds depends on `kind`, and each method casts it to the type it expects.
 * Calling a method meant for another kind throws ClassCastException.
 * Only kind 13 (the tracking SDK's response listener) is in the build; the other kinds wait in
 * TypedDelegateWaiting.kt.
 */
class TypedDelegate(val kind: Int, var delegate: Any?) :
    ActionContinuation
{
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    override fun onResponse(trackingResponse: TrackingResponse) {
        // null check on the sink
        (delegate as ConsentMapper).config.javaClass
    }
}
