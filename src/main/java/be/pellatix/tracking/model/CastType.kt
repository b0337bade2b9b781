/*
 * Makes casttype.CastType available under this model package without defining a second type.
 */
package be.pellatix.tracking.model

typealias CastType = casttype.CastType
