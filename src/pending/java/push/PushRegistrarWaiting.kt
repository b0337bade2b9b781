package push

// Moved aside from push/PushRegistrar.kt (unchanged): the first commit's request bodies of
// loadPushToken (they stood in the token branch, where a flow of pushCall on the category API
// stands) and of registerDevice (where withContext(deviceApi.dispatcher) { pushCall(...) } stands).
// They need the multi-kind SuspendTask kind 6, ErrorHandler kind 6, ResultMapper kind 21 and
// ActionBlock kind 11, held nowhere, PremiumMessageKt's withErrorHandler and buildFlow (app/ui's
// PremiumMessageKt holds neither), MappedFlow, Coroutines.runOn and PushConsentMapper's
// toRegisterDeviceRequest, and the push environment's osVersion and appBuild.
import actions.ActionBlock
import app.ui.PremiumMessageKt
import clock.ClockUtils
import flows.MappedFlow
import handlers.ErrorHandler
import mappers.ResultMapper
import tasks.SuspendTask
import util.Coroutines

// loadPushToken
        val osVersion = environment.pushEnvironment.osVersion
            // The stored token and the OS version from the environment are passed into the task.
            val flow =
                PremiumMessageKt.withErrorHandler(
                    PremiumMessageKt.buildFlow(SuspendTask(this, token, osVersion, null, 6)),
                    ErrorHandler(6),
                )
            MappedFlow(ResultMapper(21), flow)

// registerDevice
        val appBuild = environment.pushEnvironment.appBuild
            // The request is stamped with the current time and the app build from the environment.
            val request = PushConsentMapper.toRegisterDeviceRequest(category, token, ClockUtils.now(), appBuild)
            Coroutines.runOn(deviceApi.dispatcher, ActionBlock(deviceApi, request, null, 11))
