package com.pellatix.temptationsdk.data.model

/**
 * Represents the type of the error.
 */
public enum class SdkErrorType {
    /**
     * Renaming or reordering these public constants changes their name() and ordinal().
     */
    CONFIGURATION_ERROR,
    SERVICE_ERROR,
    NETWORK,
    LIBRARY_ERROR,
    PARSE_RESPONSE_ERROR,
}
