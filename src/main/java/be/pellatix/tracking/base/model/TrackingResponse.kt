/*
 * Closed hierarchy of outcome results, split into Info for successes and Failure for errors, each
 * exposing a fixed message and numeric code. Fixed outcomes are singleton objects, while outcomes
 * needing context are classes whose constructor text is appended to the message.
 */
package be.pellatix.tracking.base.model

sealed class TrackingResponse {
    abstract val message: String
    abstract val code: Int

    /**
     * Codes restart at 1 under Failure, so Info code 1 and Failure code 1 differ; a code
     * identifies an outcome only together with its branch.
     */
    sealed class Info : TrackingResponse() {
        class SdkIsInitialised(extraMessage: String) : Info() {
            override val message = "InitConfig successfully initialized $extraMessage"
            override val code = 1
        }

        object PageViewTracked : Info() {
            override val message = "Page view tracked"
            override val code = 2
        }

        object StructuredEventTracked : Info() {
            override val message = "Structured event tracked"
            override val code = 3
        }

        object ConsentChanged : Info() {
            override val message = "Consent has been changed"
            override val code = 4
        }

        object UnstructuredEventTracked : Info() {
            override val message = "Unstructured event tracked"
            override val code = 5
        }

        object DeepLinkEventTracked : Info() {
            override val message = "Deep link event tracked"
            override val code = 6
        }
    }

    sealed class Failure : TrackingResponse() {
        /**
         * EmptyDeepLinkUrl reports null because it has no cause, while both config failures
         * require a non-null cause.
         */
        abstract val throwable: Throwable?

        class UnreadableInitConfig(extraMessage: String, override val throwable: Throwable) : Failure() {
            override val message =
                "InitConfig couldn't be read $extraMessage"
            override val code = 1
        }

        class UnparsableInitConfig(extraMessage: String, override val throwable: Throwable) : Failure() {
            override val message =
                "InitConfig couldn't be parsed $extraMessage"
            override val code = 2
        }

        class EmptyDeepLinkUrl : Failure() {
            override val throwable: Throwable? = null
            override val message = "Deep link url is empty"
            override val code = 3
        }
    }
}
