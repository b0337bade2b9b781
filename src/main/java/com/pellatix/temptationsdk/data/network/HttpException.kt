/*
 * Carries an SdkErrorType with a message; a null message becomes the text "null".
 */
package com.pellatix.temptationsdk.data.network

import com.pellatix.temptationsdk.data.model.SdkErrorType

internal class HttpException(val sdkErrorType: SdkErrorType, message: String?): Exception(message.toString())
