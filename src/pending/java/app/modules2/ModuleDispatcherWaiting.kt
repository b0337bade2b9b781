/*
 * Selects one body by a ModuleDispatcher's caseIndex and applies it to the single untyped
 * argument. The bodies read or update the workspec table through a b9.a_2 connection, reshape
 * f50.o_2 profile values, add Koin definitions to a Module, rebuild saved text and range values
 * from lists, or start an activity or view from a Context. waitingKind is an extension on
 * ModuleDispatcher and reads only its public caseIndex. The file-private helpers below it hold the
 * longer branches. Nothing is stored between calls: each effect lands in the database, the Koin
 * module or the call's return value. Every branch first casts the argument to the type it expects,
 * so a wrong argument fails with ClassCastException before anything else happens.
 */
package app.modules2

import android.content.Context

import f3.e0_2
import f3.o0_2

import app.modules2.n_2

import l6.y_2

import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule

/*
 * The kinds of ModuleDispatcher.invoke (and its Koin-registration default) whose classes are not
 * in the build yet (Koin definitions of other parts, Room rows of WorkManager, MainActivity, the
 * audio module, Compose ranges), moved here unchanged with the private helpers that only they
 * call, so that kind 22 (configureClient, which the sign-in state passes to the sign-in SDK) could
 * come in. Until a kind goes back into invoke(), invoke() throws AssertionError for its index.
 */
internal fun ModuleDispatcher.waitingKind(argument: Any?): Any? {
        // The when is the function's value, so its type depends on the branch: a list, a Boolean,
        // Unit, an id or whatever a called function returns. Index 22 has no branch here. Like any
        // unlisted index, including negatives and numbers above 28, it falls to the else branch,
        // which casts to a Koin Module; a ConfigBuilder passed with index 22 therefore throws
        // ClassCastException there.
        return when (caseIndex) {
            // ModuleDispatcher.invoke, kind 0
            0 -> {
                // Kinds 0 to 4 all take a b9.a_2 connection. The SQL goes to C0, and each later
                // call in the branch works on the statement it returns, which finally closes.
                val connection = argument as b9.a_2
                // Kind 0 takes every workspec row whose state column equals 1. There is no ORDER
                // BY, so the list follows whatever row order the database yields.
                val statement = connection.C0("SELECT * FROM workspec WHERE state=1")
                // Column lookups, the row loop and list building all sit inside try. The statement
                // is therefore closed on a normal return and also when a lookup, a conversion or a
                // constructor throws; the exception still reaches the caller.
                try {
                    // Columns are looked up by name once, before the loop, and the indexes are
                    // reused for every row. getColumnIndexOrThrow throws if a name is absent, so a
                    // result lacking any of these 33 columns fails before a single row is read.
                    val idIdx = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val stateIdx = androidx.room.util.getColumnIndexOrThrow(statement, "state")
                    val workerClassNameIdx = androidx.room.util.getColumnIndexOrThrow(statement, "worker_class_name")
                    val inputMergerClassNameIdx = androidx.room.util.getColumnIndexOrThrow(statement, "input_merger_class_name")
                    val inputIdx = androidx.room.util.getColumnIndexOrThrow(statement, "input")
                    val outputIdx = androidx.room.util.getColumnIndexOrThrow(statement, "output")
                    val initialDelayIdx = androidx.room.util.getColumnIndexOrThrow(statement, "initial_delay")
                    val intervalDurationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "interval_duration")
                    val flexDurationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "flex_duration")
                    val runAttemptCountIdx = androidx.room.util.getColumnIndexOrThrow(statement, "run_attempt_count")
                    val backoffPolicyIdx = androidx.room.util.getColumnIndexOrThrow(statement, "backoff_policy")
                    val backoffDelayDurationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "backoff_delay_duration")
                    val lastEnqueueTimeIdx = androidx.room.util.getColumnIndexOrThrow(statement, "last_enqueue_time")
                    val minimumRetentionDurationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "minimum_retention_duration")
                    val scheduleRequestedAtIdx = androidx.room.util.getColumnIndexOrThrow(statement, "schedule_requested_at")
                    val runInForegroundIdx = androidx.room.util.getColumnIndexOrThrow(statement, "run_in_foreground")
                    val outOfQuotaPolicyIdx = androidx.room.util.getColumnIndexOrThrow(statement, "out_of_quota_policy")
                    val periodCountIdx = androidx.room.util.getColumnIndexOrThrow(statement, "period_count")
                    val generationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "generation")
                    val nextScheduleTimeOverrideIdx = androidx.room.util.getColumnIndexOrThrow(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                    val stopReasonIdx = androidx.room.util.getColumnIndexOrThrow(statement, "stop_reason")
                    val traceTagIdx = androidx.room.util.getColumnIndexOrThrow(statement, "trace_tag")
                    val backoffOnSystemInterruptionsIdx = androidx.room.util.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeIdx = androidx.room.util.getColumnIndexOrThrow(statement, "required_network_type")
                    val requiredNetworkRequestIdx = androidx.room.util.getColumnIndexOrThrow(statement, "required_network_request")
                    val requiresChargingIdx = androidx.room.util.getColumnIndexOrThrow(statement, "requires_charging")
                    val requiresDeviceIdleIdx = androidx.room.util.getColumnIndexOrThrow(statement, "requires_device_idle")
                    val requiresBatteryNotLowIdx = androidx.room.util.getColumnIndexOrThrow(statement, "requires_battery_not_low")
                    val requiresStorageNotLowIdx = androidx.room.util.getColumnIndexOrThrow(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayIdx = androidx.room.util.getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayIdx = androidx.room.util.getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                    val contentUriTriggersIdx = androidx.room.util.getColumnIndexOrThrow(statement, "content_uri_triggers")
                    // result starts empty and stays empty when no row matches, so the caller gets
                    // an empty list, not null.
                    val result = ArrayList<n_2>()
                    // The loop runs while x0 returns true. Each pass reads every column of the
                    // current row and appends one n_2, so the list order follows the row order.
                    while (statement.x0()) {
                        // Text columns go through d0. The id, worker_class_name and
                        // input_merger_class_name columns are read without the isNull check that
                        // trace_tag gets below.
                        val id = statement.d0(idIdx)
                        val state = mi0.g_2.J(statement.getLong(stateIdx).toInt())
                        val workerClassName = statement.d0(workerClassNameIdx)
                        val inputMergerClassName = statement.d0(inputMergerClassNameIdx)
                        // The input and output blobs are each passed to r3.g_2.t separately. If
                        // the output conversion throws, the statement is still closed through
                        // finally.
                        val inputData = r3.g_2.t(statement.getBlob(inputIdx))
                        val outputData = r3.g_2.t(statement.getBlob(outputIdx))
                        val initialDelay = statement.getLong(initialDelayIdx)
                        val intervalDuration = statement.getLong(intervalDurationIdx)
                        val flexDuration = statement.getLong(flexDurationIdx)
                        // run_attempt_count, period_count, generation,
                        // next_schedule_time_override_generation and stop_reason are narrowed to
                        // Int. The durations and timestamps around them stay Long.
                        val runAttemptCount = statement.getLong(runAttemptCountIdx).toInt()
                        val backoffPolicy = mi0.g_2.G(statement.getLong(backoffPolicyIdx).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationIdx)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeIdx)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationIdx)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtIdx)
                        // Integer flags become Boolean by comparison with zero: 0 gives false, and
                        // any other value, for example 1 or 2, gives true. The four requires_
                        // columns below follow the same rule.
                        val runInForeground = statement.getLong(runInForegroundIdx).toInt() != 0
                        val outOfQuotaPolicy = mi0.g_2.I(statement.getLong(outOfQuotaPolicyIdx).toInt())
                        val periodCount = statement.getLong(periodCountIdx).toInt()
                        val generation = statement.getLong(generationIdx).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIdx)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationIdx).toInt()
                        val stopReason = statement.getLong(stopReasonIdx).toInt()
                        // trace_tag is checked with isNull first, so a NULL column yields a null
                        // tag instead of reaching d0.
                        val traceTag = if (statement.isNull(traceTagIdx)) null else statement.d0(traceTagIdx)
                        // backoff_on_system_interruptions is the one nullable integer column here.
                        // A NULL stays null, and the Int is kept only to become a Boolean on the
                        // next line.
                        val backoffOnSystemInterruptionsValue =
                            if (statement.isNull(backoffOnSystemInterruptionsIdx)) null else statement.getLong(backoffOnSystemInterruptionsIdx).toInt()
                        // There are three outcomes: NULL gives null, 0 gives false, and any other
                        // value gives true. The let runs only when a value is present.
                        val backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue?.let { it != 0 }
                        val requiredNetworkType = mi0.g_2.H(statement.getLong(requiredNetworkTypeIdx).toInt())
                        // required_network_request and content_uri_triggers are blobs, converted
                        // by mi0.g_2.V and mi0.g_2.r. required_network_type is an integer code and
                        // goes through H.
                        val requiredNetworkRequest = mi0.g_2.V(statement.getBlob(requiredNetworkRequestIdx))
                        val requiresCharging = statement.getLong(requiresChargingIdx).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleIdx).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowIdx).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowIdx).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIdx)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIdx)
                        val contentUriTriggers = mi0.g_2.r(statement.getBlob(contentUriTriggersIdx))
                        // The nine constraint values are gathered into one y9.e_2, which n_2
                        // receives as a single argument. Its argument order differs from the
                        // reading order: the network request comes before the network type. Keep
                        // this positional order if a column is added.
                        val constraints = y9.e_2(
                            requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow,
                            requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers
                        )
                        // n_2 takes 25 positional values, and constraints sits tenth, between
                        // flexDuration and runAttemptCount, not where its columns are read.
                        // Swapping two neighbouring Long arguments, such as initialDelay and
                        // intervalDuration, would still compile but would mix up the values.
                        result.add(
                            n_2(
                                id, state, workerClassName, inputMergerClassName, inputData, outputData, initialDelay, intervalDuration,
                                flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime,
                                minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                                nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
                            )
                        )
                    }
                    // The list is the value of the try expression and so of kind 0. finally runs
                    // after the list is computed and does not replace it.
                    result
                } finally {
                    // close runs after the list is built or after any exception thrown in the try
                    // block.
                    statement.close()
                }
            }

            // ModuleDispatcher.invoke, kind 1
            1 -> {
                // Kind 1 reads the same columns and builds the same n_2 list as kind 0; only the
                // SQL differs.
                val connection = argument as b9.a_2
                // Three conditions select a row: state 0, schedule_requested_at equal to -1, and a
                // content_uri_triggers value whose LENGTH is not 0. Matches are ordered by
                // last_enqueue_time, ascending. Example: matching rows enqueued at 30, 10 and 20
                // come back as 10, 20, 30. A state-0 row with schedule_requested_at 500 is skipped
                // until kind 4 sets it back to -1.
                val statement = connection.C0(
                    "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time"
                )
                // As in kind 0, everything up to the finished list runs inside try, so close
                // follows even a failed lookup or conversion.
                try {
                    val idIdx = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val stateIdx = androidx.room.util.getColumnIndexOrThrow(statement, "state")
                    val workerClassNameIdx = androidx.room.util.getColumnIndexOrThrow(statement, "worker_class_name")
                    val inputMergerClassNameIdx = androidx.room.util.getColumnIndexOrThrow(statement, "input_merger_class_name")
                    val inputIdx = androidx.room.util.getColumnIndexOrThrow(statement, "input")
                    val outputIdx = androidx.room.util.getColumnIndexOrThrow(statement, "output")
                    val initialDelayIdx = androidx.room.util.getColumnIndexOrThrow(statement, "initial_delay")
                    val intervalDurationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "interval_duration")
                    val flexDurationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "flex_duration")
                    val runAttemptCountIdx = androidx.room.util.getColumnIndexOrThrow(statement, "run_attempt_count")
                    val backoffPolicyIdx = androidx.room.util.getColumnIndexOrThrow(statement, "backoff_policy")
                    val backoffDelayDurationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "backoff_delay_duration")
                    val lastEnqueueTimeIdx = androidx.room.util.getColumnIndexOrThrow(statement, "last_enqueue_time")
                    val minimumRetentionDurationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "minimum_retention_duration")
                    val scheduleRequestedAtIdx = androidx.room.util.getColumnIndexOrThrow(statement, "schedule_requested_at")
                    val runInForegroundIdx = androidx.room.util.getColumnIndexOrThrow(statement, "run_in_foreground")
                    val outOfQuotaPolicyIdx = androidx.room.util.getColumnIndexOrThrow(statement, "out_of_quota_policy")
                    val periodCountIdx = androidx.room.util.getColumnIndexOrThrow(statement, "period_count")
                    val generationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "generation")
                    val nextScheduleTimeOverrideIdx = androidx.room.util.getColumnIndexOrThrow(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                    val stopReasonIdx = androidx.room.util.getColumnIndexOrThrow(statement, "stop_reason")
                    val traceTagIdx = androidx.room.util.getColumnIndexOrThrow(statement, "trace_tag")
                    val backoffOnSystemInterruptionsIdx = androidx.room.util.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeIdx = androidx.room.util.getColumnIndexOrThrow(statement, "required_network_type")
                    val requiredNetworkRequestIdx = androidx.room.util.getColumnIndexOrThrow(statement, "required_network_request")
                    val requiresChargingIdx = androidx.room.util.getColumnIndexOrThrow(statement, "requires_charging")
                    val requiresDeviceIdleIdx = androidx.room.util.getColumnIndexOrThrow(statement, "requires_device_idle")
                    val requiresBatteryNotLowIdx = androidx.room.util.getColumnIndexOrThrow(statement, "requires_battery_not_low")
                    val requiresStorageNotLowIdx = androidx.room.util.getColumnIndexOrThrow(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayIdx = androidx.room.util.getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayIdx = androidx.room.util.getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                    val contentUriTriggersIdx = androidx.room.util.getColumnIndexOrThrow(statement, "content_uri_triggers")
                    val result = ArrayList<n_2>()
                    while (statement.x0()) {
                        val id = statement.d0(idIdx)
                        val state = mi0.g_2.J(statement.getLong(stateIdx).toInt())
                        val workerClassName = statement.d0(workerClassNameIdx)
                        val inputMergerClassName = statement.d0(inputMergerClassNameIdx)
                        val inputData = r3.g_2.t(statement.getBlob(inputIdx))
                        val outputData = r3.g_2.t(statement.getBlob(outputIdx))
                        val initialDelay = statement.getLong(initialDelayIdx)
                        val intervalDuration = statement.getLong(intervalDurationIdx)
                        val flexDuration = statement.getLong(flexDurationIdx)
                        val runAttemptCount = statement.getLong(runAttemptCountIdx).toInt()
                        val backoffPolicy = mi0.g_2.G(statement.getLong(backoffPolicyIdx).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationIdx)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeIdx)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationIdx)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtIdx)
                        val runInForeground = statement.getLong(runInForegroundIdx).toInt() != 0
                        val outOfQuotaPolicy = mi0.g_2.I(statement.getLong(outOfQuotaPolicyIdx).toInt())
                        val periodCount = statement.getLong(periodCountIdx).toInt()
                        val generation = statement.getLong(generationIdx).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIdx)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationIdx).toInt()
                        val stopReason = statement.getLong(stopReasonIdx).toInt()
                        val traceTag = if (statement.isNull(traceTagIdx)) null else statement.d0(traceTagIdx)
                        val backoffOnSystemInterruptionsValue =
                            if (statement.isNull(backoffOnSystemInterruptionsIdx)) null else statement.getLong(backoffOnSystemInterruptionsIdx).toInt()
                        val backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue?.let { it != 0 }
                        val requiredNetworkType = mi0.g_2.H(statement.getLong(requiredNetworkTypeIdx).toInt())
                        val requiredNetworkRequest = mi0.g_2.V(statement.getBlob(requiredNetworkRequestIdx))
                        val requiresCharging = statement.getLong(requiresChargingIdx).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleIdx).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowIdx).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowIdx).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIdx)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIdx)
                        val contentUriTriggers = mi0.g_2.r(statement.getBlob(contentUriTriggersIdx))
                        val constraints = y9.e_2(
                            requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow,
                            requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers
                        )
                        result.add(
                            n_2(
                                id, state, workerClassName, inputMergerClassName, inputData, outputData, initialDelay, intervalDuration,
                                flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime,
                                minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                                nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
                            )
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }

            // ModuleDispatcher.invoke, kind 2
            2 -> {
                // Kind 2 answers one yes-or-no question about the table and returns a Boolean
                // rather than a list.
                val connection = argument as b9.a_2
                // COUNT(*) > 0 makes the database produce one row holding a single 0 or 1, even
                // when nothing matches, so LIMIT 1 changes nothing. Example: rows in states 0 and
                // 2 leave one row outside 2, 3 and 5, so the column is 1. Rows only in states 2
                // and 5 give 0.
                val statement = connection.C0("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1")
                try {
                    // The column is read by position 0, since the expression has no plain column
                    // name to look up. If x0 returns false, no value is read and the branch yields
                    // false. Otherwise any nonzero value yields true.
                    if (statement.x0() && statement.getLong(0).toInt() != 0) {
                        true
                    } else {
                        false
                    }
                } finally {
                    statement.close()
                }
            }

            // ModuleDispatcher.invoke, kind 3
            3 -> {
                // Kind 3 builds the same n_2 list as kinds 0 and 1, but bounded and ordered.
                val connection = argument as b9.a_2
                // Rows in state 0 come back with the oldest last_enqueue_time first, and no more
                // of them than the bound placeholder allows. Example: with 250 such rows, the 200
                // with the smallest last_enqueue_time are returned in ascending order; with 30
                // rows, all 30 are returned.
                val statement = connection.C0("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?")
                // The bound is fixed here at 200, and it is the only value this branch places into
                // the SQL.
                val limit = 200L
                try {
                    // The limit goes to e together with 1, the position of the only ? in the SQL.
                    // This happens before any column lookup or row read, and inside try, so the
                    // statement still closes if this call throws.
                    statement.e(1, limit)
                    val idIdx = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val stateIdx = androidx.room.util.getColumnIndexOrThrow(statement, "state")
                    val workerClassNameIdx = androidx.room.util.getColumnIndexOrThrow(statement, "worker_class_name")
                    val inputMergerClassNameIdx = androidx.room.util.getColumnIndexOrThrow(statement, "input_merger_class_name")
                    val inputIdx = androidx.room.util.getColumnIndexOrThrow(statement, "input")
                    val outputIdx = androidx.room.util.getColumnIndexOrThrow(statement, "output")
                    val initialDelayIdx = androidx.room.util.getColumnIndexOrThrow(statement, "initial_delay")
                    val intervalDurationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "interval_duration")
                    val flexDurationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "flex_duration")
                    val runAttemptCountIdx = androidx.room.util.getColumnIndexOrThrow(statement, "run_attempt_count")
                    val backoffPolicyIdx = androidx.room.util.getColumnIndexOrThrow(statement, "backoff_policy")
                    val backoffDelayDurationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "backoff_delay_duration")
                    val lastEnqueueTimeIdx = androidx.room.util.getColumnIndexOrThrow(statement, "last_enqueue_time")
                    val minimumRetentionDurationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "minimum_retention_duration")
                    val scheduleRequestedAtIdx = androidx.room.util.getColumnIndexOrThrow(statement, "schedule_requested_at")
                    val runInForegroundIdx = androidx.room.util.getColumnIndexOrThrow(statement, "run_in_foreground")
                    val outOfQuotaPolicyIdx = androidx.room.util.getColumnIndexOrThrow(statement, "out_of_quota_policy")
                    val periodCountIdx = androidx.room.util.getColumnIndexOrThrow(statement, "period_count")
                    val generationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "generation")
                    val nextScheduleTimeOverrideIdx = androidx.room.util.getColumnIndexOrThrow(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationIdx = androidx.room.util.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                    val stopReasonIdx = androidx.room.util.getColumnIndexOrThrow(statement, "stop_reason")
                    val traceTagIdx = androidx.room.util.getColumnIndexOrThrow(statement, "trace_tag")
                    val backoffOnSystemInterruptionsIdx = androidx.room.util.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeIdx = androidx.room.util.getColumnIndexOrThrow(statement, "required_network_type")
                    val requiredNetworkRequestIdx = androidx.room.util.getColumnIndexOrThrow(statement, "required_network_request")
                    val requiresChargingIdx = androidx.room.util.getColumnIndexOrThrow(statement, "requires_charging")
                    val requiresDeviceIdleIdx = androidx.room.util.getColumnIndexOrThrow(statement, "requires_device_idle")
                    val requiresBatteryNotLowIdx = androidx.room.util.getColumnIndexOrThrow(statement, "requires_battery_not_low")
                    val requiresStorageNotLowIdx = androidx.room.util.getColumnIndexOrThrow(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayIdx = androidx.room.util.getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayIdx = androidx.room.util.getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                    val contentUriTriggersIdx = androidx.room.util.getColumnIndexOrThrow(statement, "content_uri_triggers")
                    val result = ArrayList<n_2>()
                    while (statement.x0()) {
                        val id = statement.d0(idIdx)
                        val state = mi0.g_2.J(statement.getLong(stateIdx).toInt())
                        val workerClassName = statement.d0(workerClassNameIdx)
                        val inputMergerClassName = statement.d0(inputMergerClassNameIdx)
                        val inputData = r3.g_2.t(statement.getBlob(inputIdx))
                        val outputData = r3.g_2.t(statement.getBlob(outputIdx))
                        val initialDelay = statement.getLong(initialDelayIdx)
                        val intervalDuration = statement.getLong(intervalDurationIdx)
                        val flexDuration = statement.getLong(flexDurationIdx)
                        val runAttemptCount = statement.getLong(runAttemptCountIdx).toInt()
                        val backoffPolicy = mi0.g_2.G(statement.getLong(backoffPolicyIdx).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationIdx)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeIdx)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationIdx)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtIdx)
                        val runInForeground = statement.getLong(runInForegroundIdx).toInt() != 0
                        val outOfQuotaPolicy = mi0.g_2.I(statement.getLong(outOfQuotaPolicyIdx).toInt())
                        val periodCount = statement.getLong(periodCountIdx).toInt()
                        val generation = statement.getLong(generationIdx).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIdx)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationIdx).toInt()
                        val stopReason = statement.getLong(stopReasonIdx).toInt()
                        val traceTag = if (statement.isNull(traceTagIdx)) null else statement.d0(traceTagIdx)
                        val backoffOnSystemInterruptionsValue =
                            if (statement.isNull(backoffOnSystemInterruptionsIdx)) null else statement.getLong(backoffOnSystemInterruptionsIdx).toInt()
                        val backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue?.let { it != 0 }
                        val requiredNetworkType = mi0.g_2.H(statement.getLong(requiredNetworkTypeIdx).toInt())
                        val requiredNetworkRequest = mi0.g_2.V(statement.getBlob(requiredNetworkRequestIdx))
                        val requiresCharging = statement.getLong(requiresChargingIdx).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleIdx).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowIdx).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowIdx).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIdx)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIdx)
                        val contentUriTriggers = mi0.g_2.r(statement.getBlob(contentUriTriggersIdx))
                        val constraints = y9.e_2(
                            requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow,
                            requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers
                        )
                        result.add(
                            n_2(
                                id, state, workerClassName, inputMergerClassName, inputData, outputData, initialDelay, intervalDuration,
                                flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime,
                                minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                                nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
                            )
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }

            // ModuleDispatcher.invoke, kind 4
            // This resets schedule_requested_at to -1 for every row whose state is outside 2, 3
            // and 5. Case 1 selects rows on that same -1, so a reset row with state 0 and
            // non-empty content_uri_triggers becomes eligible there again.
            4 -> {
                val connection = argument as b9.a_2
                val statement = connection.C0("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)")
                try {
                    // x0 is called once and its result ignored here, whereas the select branches
                    // loop on it; an UPDATE has no rows to read back.
                    statement.x0()
                    // r3.g_2.x receives the connection after the UPDATE statement has gone through
                    // x0 and before the statement is closed. Its return value is the value of the
                    // try block, and so of kind 4.
                    r3.g_2.x(connection)
                } finally {
                    // The UPDATE statement is closed even when x0 or r3.g_2.x throws.
                    statement.close()
                }
            }

            // ModuleDispatcher.invoke, kind 5
            5 -> {
                // Kinds 5 and 6 take an f50.o_2 and transform it only when it is an f50.n_2. Any
                // other f50.o_2 is returned as the same object.
                val profileValue = argument as f50.o_2
                if (profileValue is f50.n_2) {
                    // The field a is cast to Iterable<Profile> without checking its elements. An
                    // element of another type throws ClassCastException when the lambda reads it,
                    // not at this line.
                    val profiles = profileValue.a as Iterable<Profile>
                    // map returns a new list of the same length and order, and an empty iterable
                    // gives an empty list. The result is the bare list, not an f50.n_2 wrapping
                    // it.
                    profiles.map { profile ->
                        val id = profile.id
                        val name = profile.name
                        val avatarId = profile.avatarId
                        val avatarName = profile.avatarName
                        val dateOfBirth = profile.dateOfBirth
                        // Each element is rebuilt as a new Profile from its five fields. The
                        // constructor takes dateOfBirth third, before avatarId and avatarName,
                        // while the reads above fetch it last. The arguments are positional, so
                        // this order must match the constructor.
                        Profile(id, name, dateOfBirth, avatarId, avatarName)
                    }
                } else {
                    // Values other than f50.n_2 pass through unchanged, so kind 5 returns either a
                    // List or an f50.o_2, and callers must handle both.
                    profileValue
                }
            }

            // ModuleDispatcher.invoke, kind 6
            6 -> {
                // Kind 6 keeps kind 5's pass-through rule but reads a single Profile instead of a
                // collection.
                val profileValue = argument as f50.o_2
                // For an f50.n_2, a is cast to Profile and only its id is returned; otherwise the
                // argument itself comes back. Example: an f50.n_2 holding one Profile yields that
                // Profile's id, and any other f50.o_2 yields that same object.
                if (profileValue is f50.n_2) (profileValue.a as Profile).id else profileValue
            }

            // ModuleDispatcher.invoke, kind 7
            7 -> {
                // Kinds 7 and 8, the else branch and the register helpers below all add
                // definitions to the Koin Module they receive and then produce Unit.
                val module = argument as org.koin.core.module.Module
                // Every definition in this file is placed in Koin's root scope qualifier rather
                // than in a narrower scope.
                val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                // Kind.Factory makes Koin build a new instance at each lookup. Kind.Singleton,
                // used below, keeps one shared instance once it has been created.
                val factory = org.koin.core.definition.Kind.Factory
                // Every Factory definition is wrapped in org.koin.core.instance.FactoryInstanceFactory or passed to du.g_2.C, and every
                // Singleton in org.koin.core.instance.SingleInstanceFactory or passed to ny.b_2.C. Keep this pairing when adding a
                // definition to any module here.
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, ga0.d_2::class, null, f3.a0_2(27), factory)))
                val singleton = org.koin.core.definition.Kind.Singleton
                // The singleton ga0.b_2 is not indexed here directly; it is handed together with
                // the module to ny.b_2.C.
                ny.b_2.C(org.koin.core.definition.BeanDefinition(rootScope, ga0.b_2::class, null, f3.a0_2(28), singleton), module)
                // The branch yields Unit explicitly, the same value the register helpers return.
                Unit
            }

            // ModuleDispatcher.invoke, kind 8
            8 -> {
                // Kind 8 adds three kb0 factories directly and hands a fourth, kb0.g_2, to
                // du.g_2.C. All four builders come from ha0.a_2 with different numbers.
                val module = argument as org.koin.core.module.Module
                val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val factory = org.koin.core.definition.Kind.Factory
                // Each BeanDefinition takes the scope, the type it is looked up by, a qualifier, a
                // builder and the kind. The qualifier is null here, so the type alone names the
                // definition, and two unqualified definitions of one type in the same scope would
                // share a key.
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, kb0.h_2::class, null, ha0.a_2(14), factory)))
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, kb0.d_2::class, null, ha0.a_2(15), factory)))
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, kb0.e_2::class, null, ha0.a_2(16), factory)))
                du.g_2.C(org.koin.core.definition.BeanDefinition(rootScope, kb0.g_2::class, null, ha0.a_2(4), factory), module)
                Unit
            }

            // ModuleDispatcher.invoke, kind 9
            9 -> registerSessionModule(argument)
            // ModuleDispatcher.invoke, kind 10
            10 -> registerPreferencesModule(argument)
            // ModuleDispatcher.invoke, kind 11
            11 -> registerOverviewModule(argument)
            // ModuleDispatcher.invoke, kind 12
            // The argument is cast to c8.y_2 and passed straight on; its result is returned
            // unchanged.
            12 -> AmaliaPlayerAudioModule.a(argument as c8.y_2)
            // ModuleDispatcher.invoke, kind 13
            13 -> toTimedItem(argument)
            // ModuleDispatcher.invoke, kind 14
            14 -> {
                // Kind 14 casts to Context and passes it, with MainActivity's class, to o30.a_2.a.
                // The branch's value is whatever that call returns.
                val context = argument as Context
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                o30.a_2.a(context, MainActivity::class.java, null, 268468224, null, 20)
            }

            // ModuleDispatcher.invoke, kind 15
            15 -> registerContentModule(argument)
            // ModuleDispatcher.invoke, kind 16
            16 -> registerLibraryModule(argument)
            // ModuleDispatcher.invoke, kind 17
            17 -> registerDetailsModule(argument)
            // ModuleDispatcher.invoke, kind 18
            18 -> registerMediaModule(argument)
            // ModuleDispatcher.invoke, kind 19
            19 -> registerAccountModule(argument)
            // ModuleDispatcher.invoke, kind 20
            20 -> registerSubscriptionModule(argument)
            // ModuleDispatcher.invoke, kind 21
            21 -> createProgressBar(argument)
            // ModuleDispatcher.invoke, kind 23
            23 -> toRange(argument)
            // ModuleDispatcher.invoke, kind 24
            24 -> registerNetworkModule(argument)
            // ModuleDispatcher.invoke, kind 25
            25 -> registerDownloadsModule(argument)
            // ModuleDispatcher.invoke, kind 26
            26 -> registerComicsModule(argument)
            // ModuleDispatcher.invoke, kind 27
            27 -> registerTrackingModule(argument)
            // ModuleDispatcher.invoke, kind 28
            28 -> registerNotificationsModule(argument)
            // ModuleDispatcher.invoke, its default (the else branch)
            else -> {
                // Any index without its own branch ends here, and the argument must then be a Koin
                // Module.
                val module = argument as org.koin.core.module.Module
                val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val singleton = org.koin.core.definition.Kind.Singleton
                // vc0.k is a Singleton and goes through org.koin.core.instance.SingleInstanceFactory, while uc0.a_2 is a Factory and
                // goes through du.g_2.C.
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, vc0.k::class, null, ls.v_2(27), singleton)))
                val factory = org.koin.core.definition.Kind.Factory
                // vc0.k's builder is ls.v_2(27) and uc0.a_2's is ls.v_2(28). ls.v_2 also supplies
                // the builders used by kinds 24 to 28.
                du.g_2.C(org.koin.core.definition.BeanDefinition(rootScope, uc0.a_2::class, null, ls.v_2(28), factory), module)
                Unit
            }
        }
}

// ModuleDispatcher: the private helpers of the kinds above

    private fun registerSessionModule(argument: Any?): Any {
        // registerSessionModule, kind 9, follows kind 8's pattern: two direct factories, then
        // va0.a_2 through du.g_2.C, with builders ha0.a_2(6) to (8).
        val module = argument as org.koin.core.module.Module
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val factory = org.koin.core.definition.Kind.Factory
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, va0.b_2::class, null, ha0.a_2(6), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, wa0.d_2::class, null, ha0.a_2(7), factory)))
        du.g_2.C(org.koin.core.definition.BeanDefinition(rootScope, va0.a_2::class, null, ha0.a_2(8), factory), module)
        return Unit
    }

    /**
     * Kind 10 adds only singletons, both built by eh0.b_2. Its first argument is 2 in both, and
     * its second is 2 for he0.a_2 and 3 for he0.b_2.
     */
    private fun registerPreferencesModule(argument: Any?): Any {
        val module = argument as org.koin.core.module.Module
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val singleton = org.koin.core.definition.Kind.Singleton
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, he0.a_2::class, null, eh0.b_2(2, 2), singleton)))
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, he0.b_2::class, null, eh0.b_2(2, 3), singleton)))
        return Unit
    }

    /**
     * Kind 11 registers three og0 factories with builders ha0.a_2(25) to (27), the last of them
     * through du.g_2.C.
     */
    private fun registerOverviewModule(argument: Any?): Any {
        val module = argument as org.koin.core.module.Module
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val factory = org.koin.core.definition.Kind.Factory
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, og0.c_2::class, null, ha0.a_2(25), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, og0.e_2::class, null, ha0.a_2(26), factory)))
        du.g_2.C(org.koin.core.definition.BeanDefinition(rootScope, og0.b_2::class, null, ha0.a_2(27), factory), module)
        return Unit
    }

    /**
     * Kind 13 rebuilds one k3.x_2 from a two-element list. Slot 0 is restored through the saver
     * e0_2.a and slot 1 through e0_2.p, and a from the second result becomes the selection. A list
     * shorter than two throws IndexOutOfBoundsException.
     */
    private fun toTimedItem(argument: Any?): Any {
        val list = argument as List<Any?>
        val first = list[0]
        val annotatedStringSaver = e0_2.a
        // A slot holding false or null produces null, and the !! below then throws
        // NullPointerException, so both slots must hold saved values. Example: a list of saved
        // text and null restores the text first and then fails at the selection step.
        val restoredText = if (first == false || first == null) {
            null
        } else {
            (annotatedStringSaver.G as (Any?) -> Any?).invoke(first) as f3.g_2?
        }
        val text = restoredText!!
        val second = list[1]
        val textRangeSaver = e0_2.p
        val restoredSelection = if (second == false || second == null) {
            null
        } else {
            (textRangeSaver.G as (Any?) -> Any?).invoke(second) as o0_2?
        }
        // a is read from the restored o0_2, so a null from e0_2.p fails here.
        val selection = restoredSelection!!.a
        // The third k3.x_2 argument is null in this branch.
        return k3.x_2(text, selection, null)
    }

    /**
     * Kind 15's builders all come from ig0.a_2, numbered 17 to 19, and me0.a_2 goes through
     * du.g_2.C.
     */
    private fun registerContentModule(argument: Any?): Any {
        val module = argument as org.koin.core.module.Module
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val factory = org.koin.core.definition.Kind.Factory
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, me0.b_2::class, null, ig0.a_2(17), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, me0.c_2::class, null, ig0.a_2(18), factory)))
        du.g_2.C(org.koin.core.definition.BeanDefinition(rootScope, me0.a_2::class, null, ig0.a_2(19), factory), module)
        return Unit
    }

    /**
     * Kind 16 mixes builder sources: the first two come from ke0.a_2 (26 and 27), the last from
     * ig0.a_2(14).
     */
    private fun registerLibraryModule(argument: Any?): Any {
        val module = argument as org.koin.core.module.Module
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val singleton = org.koin.core.definition.Kind.Singleton
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, we0.a_2::class, null, ke0.a_2(26), singleton)))
        val factory = org.koin.core.definition.Kind.Factory
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, we0.d_2::class, null, ke0.a_2(27), factory)))
        du.g_2.C(org.koin.core.definition.BeanDefinition(rootScope, we0.f_2::class, null, ig0.a_2(14), factory), module)
        return Unit
    }

    /**
     * Kind 17 uses ig0.a_2(28) and (29) for the two direct factories and ke0.a_2(0) for ye0.d_2.
     */
    private fun registerDetailsModule(argument: Any?): Any {
        val module = argument as org.koin.core.module.Module
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val factory = org.koin.core.definition.Kind.Factory
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, ye0.b_2::class, null, ig0.a_2(28), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, ye0.c_2::class, null, ig0.a_2(29), factory)))
        du.g_2.C(org.koin.core.definition.BeanDefinition(rootScope, ye0.d_2::class, null, ke0.a_2(0), factory), module)
        return Unit
    }

    /**
     * Kind 18 registers five factories, then two singletons, then se0.a_2 through du.g_2.C. Their
     * ig0.a_2 builders are numbered 20 to 27 in that order.
     */
    private fun registerMediaModule(argument: Any?): Any {
        val module = argument as org.koin.core.module.Module
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val factory = org.koin.core.definition.Kind.Factory
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, se0.b_2::class, null, ig0.a_2(20), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, n6.s_2::class, null, ig0.a_2(21), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, c6.n_2::class, null, ig0.a_2(22), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, c6.e_2::class, null, ig0.a_2(23), factory)))
        // y_2 is the class imported from l6, registered as a factory like its neighbours.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, y_2::class, null, ig0.a_2(24), factory)))
        val singleton = org.koin.core.definition.Kind.Singleton
        // From here the kind is Singleton, and cf0.b_2 and df0.d_2 are wrapped in
        // SingleInstanceFactory to match.
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, cf0.b_2::class, null, ig0.a_2(25), singleton)))
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, df0.d_2::class, null, ig0.a_2(26), singleton)))
        du.g_2.C(org.koin.core.definition.BeanDefinition(rootScope, se0.a_2::class, null, ig0.a_2(27), factory), module)
        return Unit
    }

    /**
     * Kind 19 indexes ten definitions directly, five singletons and five factories, and hands
     * bf0.a_2 to du.g_2.C last.
     */
    private fun registerAccountModule(argument: Any?): Any {
        val module = argument as org.koin.core.module.Module
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val singleton = org.koin.core.definition.Kind.Singleton
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, re0.a_2::class, null, ke0.a_2(1), singleton)))
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, re0.b_2::class, null, ke0.a_2(3), singleton)))
        val factory = org.koin.core.definition.Kind.Factory
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, ve0.c_2::class, null, ke0.a_2(4), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, ue0.c_2::class, null, ke0.a_2(5), factory)))
        // The Singleton and Factory definitions alternate here. Each one's wrapper, org.koin.core.instance.SingleInstanceFactory or
        // org.koin.core.instance.FactoryInstanceFactory, must match the kind passed to org.koin.core.definition.BeanDefinition.
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, ff0.a_2::class, null, ke0.a_2(6), singleton)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, qe0.h_2::class, null, ke0.a_2(7), factory)))
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, ve0.b_2::class, null, ke0.a_2(8), singleton)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, qe0.e_2::class, null, ke0.a_2(9), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, hf0.b_2::class, null, ke0.a_2(10), factory)))
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, qe0.d_2::class, null, ke0.a_2(11), singleton)))
        // bf0.a_2's builder is ke0.a_2(2), the number missing between the singletons' 1 and 3
        // above, though this definition is registered last.
        du.g_2.C(org.koin.core.definition.BeanDefinition(rootScope, bf0.a_2::class, null, ke0.a_2(2), factory), module)
        return Unit
    }

    /**
     * Kind 20 registers one factory, four singletons and two more factories, then of0.a_2 through
     * du.g_2.C. Their ke0.a_2 builders run from 14 to 21 in order.
     */
    private fun registerSubscriptionModule(argument: Any?): Any {
        val module = argument as org.koin.core.module.Module
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val factory = org.koin.core.definition.Kind.Factory
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, nf0.b_2::class, null, ke0.a_2(14), factory)))
        val singleton = org.koin.core.definition.Kind.Singleton
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, nf0.f_2::class, null, ke0.a_2(15), singleton)))
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, nf0.a_2::class, null, ke0.a_2(16), singleton)))
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, nf0.c_2::class, null, ke0.a_2(17), singleton)))
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, mf0.a_2::class, null, ke0.a_2(18), singleton)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, qf0.a_2::class, null, ke0.a_2(19), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, nf0.d_2::class, null, ke0.a_2(20), factory)))
        du.g_2.C(org.koin.core.definition.BeanDefinition(rootScope, of0.a_2::class, null, ke0.a_2(21), factory), module)
        return Unit
    }

    /**
     * Kind 21 creates a new progress bar view on the given Context at each call, passing null and
     * 14 as the constructor's other two arguments. Nothing is cached, so each call yields a
     * distinct view.
     */
    private fun createProgressBar(argument: Any?): Any {
        val context = argument as Context
        return DuckProgressBar(context, null, 14)
    }

    /**
     * Kind 23 reads slot 0 as Int and slot 1 as Float with hard casts, so a boxed Long or Double
     * there throws ClassCastException. The whole list goes to m0.b_2 along with 0, and the three
     * values build one m0.c_2.
     */
    private fun toRange(argument: Any?): Any {
        val list = argument as List<Any?>
        val intValue = list[0] as Int
        val floatValue = list[1] as Float
        val pageCount = m0.b_2(0, list)
        return m0.c_2(intValue, floatValue, pageCount)
    }

    /**
     * Kind 24 registers two Singleton definitions of kotlinx.coroutines.CoroutineDispatcher, both
     * through ny.b_2.C, with builders ls.v_2(5) and (6).
     */
    private fun registerNetworkModule(argument: Any?): Any {
        val module = argument as org.koin.core.module.Module
        // A lookup must name mh0.a_2.a or mh0.a_2.b to choose between the two dispatchers, since
        // neither is registered under the bare type.
        val firstQualifier: org.koin.core.qualifier.Qualifier = mh0.a_2.a
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val singleton = org.koin.core.definition.Kind.Singleton
        // kotlinx.coroutines.CoroutineDispatcher is registered twice with the same kind and scope, and only the qualifier tells
        // the two apart. mh0.a_2.a and mh0.a_2.b must stay distinct.
        ny.b_2.C(org.koin.core.definition.BeanDefinition(rootScope, kotlinx.coroutines.CoroutineDispatcher::class, firstQualifier, ls.v_2(5), singleton), module)
        val secondQualifier: org.koin.core.qualifier.Qualifier = mh0.a_2.b
        ny.b_2.C(org.koin.core.definition.BeanDefinition(rootScope, kotlinx.coroutines.CoroutineDispatcher::class, secondQualifier, ls.v_2(6), singleton), module)
        return Unit
    }

    /**
     * In kind 25, sb0.g_2 is a factory indexed directly and sb0.f_2 a singleton passed to
     * ny.b_2.C, the same pairing kind 7 uses.
     */
    private fun registerDownloadsModule(argument: Any?): Any {
        val module = argument as org.koin.core.module.Module
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val factory = org.koin.core.definition.Kind.Factory
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, sb0.g_2::class, null, ls.v_2(10), factory)))
        val singleton = org.koin.core.definition.Kind.Singleton
        ny.b_2.C(org.koin.core.definition.BeanDefinition(rootScope, sb0.f_2::class, null, ls.v_2(11), singleton), module)
        return Unit
    }

    /**
     * Kind 26 registers two lb0 singletons and seven factories directly, then qb0.b_2 through
     * du.g_2.C.
     */
    private fun registerComicsModule(argument: Any?): Any {
        val module = argument as org.koin.core.module.Module
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val singleton = org.koin.core.definition.Kind.Singleton
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, lb0.a_2::class, null, ls.v_2(12), singleton)))
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, lb0.b_2::class, null, ls.v_2(13), singleton)))
        val factory = org.koin.core.definition.Kind.Factory
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, pb0.b_2::class, null, ls.v_2(14), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, mb0.a_2::class, null, ls.v_2(15), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, qb0.a_2::class, null, ls.v_2(16), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, rb0.b_2::class, null, ls.v_2(17), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, qb0.f_2::class, null, ls.v_2(18), factory)))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, rb0.d_2::class, null, ls.v_2(19), factory)))
        // The builder numbers run from 12 to 19 above, then 7 for rb0.c_2 and 8 for qb0.b_2. Each
        // definition keeps its own ls.v_2 number whatever its position.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, rb0.c_2::class, null, ls.v_2(7), factory)))
        du.g_2.C(org.koin.core.definition.BeanDefinition(rootScope, qb0.b_2::class, null, ls.v_2(8), factory), module)
        return Unit
    }

    /**
     * Kind 27 qualifies only its singleton, vd0.a_2, with qa0.a_2.a; the two ra0 factories stay
     * unqualified.
     */
    private fun registerTrackingModule(argument: Any?): Any {
        val module = argument as org.koin.core.module.Module
        val qualifier: org.koin.core.qualifier.Qualifier = qa0.a_2.a
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val singleton = org.koin.core.definition.Kind.Singleton
        // A lookup of vd0.a_2 must pass qa0.a_2.a, because the definition is indexed under that
        // qualifier and not under the bare type.
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, vd0.a_2::class, qualifier, ls.v_2(23), singleton)))
        val factory = org.koin.core.definition.Kind.Factory
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, ra0.b_2::class, null, ls.v_2(24), factory)))
        du.g_2.C(org.koin.core.definition.BeanDefinition(rootScope, ra0.d_2::class, null, ls.v_2(25), factory), module)
        return Unit
    }

    /**
     * Kind 28 registers two singletons: ta0.b_2, indexed directly with SingleInstanceFactory, and
     * ta0.e_2, handed to ny.b_2.C. Their builders are ls.v_2(21) and (22).
     */
    private fun registerNotificationsModule(argument: Any?): Any {
        val module = argument as org.koin.core.module.Module
        val rootScope: org.koin.core.qualifier.Qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val singleton = org.koin.core.definition.Kind.Singleton
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, ta0.b_2::class, null, ls.v_2(21), singleton)))
        ny.b_2.C(org.koin.core.definition.BeanDefinition(rootScope, ta0.e_2::class, null, ls.v_2(22), singleton), module)
        return Unit
    }
