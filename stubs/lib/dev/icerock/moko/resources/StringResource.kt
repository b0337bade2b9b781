// Replaces moko-resources' StringResource (dev.icerock.moko:resources, not served by the registry
// this build reads): on Android a string resource is its resource id.
package dev.icerock.moko.resources

class StringResource(val resourceId: Int)
