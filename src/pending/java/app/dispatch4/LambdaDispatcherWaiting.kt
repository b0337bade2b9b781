/*
 * Holds further kind branches of LambdaDispatcher.invoke. Each casts the single argument to the
 * type its kind expects, then does one of three things: builds a value from it, mutates it and
 * returns Unit, or runs a query on a database connection. Kinds 9 to 11 prepare a statement, read
 * rows through step and column getters, and close the statement in finally. Kind 11 maps each
 * workspec row to a WorkSpec. It looks up column indexes once and converts enum codes, blobs and
 * integer flags through ParcelReader and DataConverter. The final else branch answers every kind
 * not listed.
 */
package app.dispatch4

// LambdaDispatcher: kinds moved aside unchanged so that the rest of the class comes into the build (s17).
// Each goes back into the class's when as soon as what it names is in the build; until then the class
// answers them with AssertionError. The first commit's imports of LambdaDispatcher.kt:
import android.view.View
import app.brush.BoxWithConstraintsScope
import app.brush.BrushSeed
import app.brush.ConstraintsValue
import app.customization.CustomizationEntity
import app.database3.DataConverter
import androidx.work.impl.model.WorkSpec
import app.navigation.args.Bounds
import app.navigation.args.Destination
import app.navigation.args.NavStateHolder
import app.ui.ValueConverter
import app.ui2.ParentSemanticsNode
import app.ui2.UiDefaults
import client.ClientConfig
import converters.ParcelReader
import kotlin.jvm.functions.Function1
import interaction.ClickAreaMetadata
import interaction.ClickAreasMetadata
import layout.LayoutNodeFactory
import layout.LayoutProperties
import layout.MergingState
import network.NetworkRequestData
import nl.garnolin.donaldduck.components.toolbar.DuckAvatarPicture
import nl.garnolin.donaldduck.presentation.R
import nodes.MediaCommand
import nodes.NodeChainUtils
import scrolling.ListScrollState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import sqlite.DatabaseConnection
import styling.PackedStyle
import styling.StyleDefaults
import viewmodels.ViewModelEntries
import work.BackoffMode
import work.CollectionFactory
import work.Constraints
import work.DataBlob
import work.NetworkKind
import work.QuotaPolicy
import work.WorkState

// LambdaDispatcher kind 4
            4 -> {
                // Formats the two ends as a half-open range string: first 2 and second 5 give "[2,
                // 5)".
                val pair = a as LayoutNodeFactory
                return "[${pair.first}, ${pair.second})"
            }

// LambdaDispatcher kind 5
            5 -> {
                // The argument must be a list of at least two elements; destructuring reads
                // indexes 0 and 1, throws IndexOutOfBoundsException for a shorter list and ignores
                // any extra elements.
                val (mergingEnabled, semantics) = a as List<Any>
                // This cast only checks the second element's type and throws ClassCastException
                // otherwise; the value is not passed to MergingState.
                semantics as LayoutProperties
                return MergingState(
                    mergingEnabled = mergingEnabled as Boolean
                )
            }

// LambdaDispatcher kind 6
            6 -> {
                val seed = a as Int
                // The argument must be an Int and becomes the seed unchanged.
                return BrushSeed(seed)
            }

// LambdaDispatcher kind 7
            7 -> {
                // Expects a list whose first element is a ConstraintsValue and whose second is a
                // Boolean; the unwrapped value and the flag become the scope's two fields.
                val (constraints, isFillHeight) = a as List<Any>
                return BoxWithConstraintsScope(
                    constraints = (constraints as ConstraintsValue).value,
                    rootMeasurePolicy = isFillHeight as Boolean
                )
            }

// LambdaDispatcher kind 9
            9 -> {
                val databaseConnection = a as DatabaseConnection
                val connection = databaseConnection
                // Counts workspec rows with a non-empty content_uri_triggers whose state is none
                // of the codes 2, 3 and 5.
                val _stmt = connection.prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)")
                try {
                    // COUNT(*) yields one row, so the 0 fallback applies only if step finds none;
                    // the Long count is narrowed to Int.
                    val _result = if (_stmt.step()) _stmt.getLong(0).toInt() else 0
                    return _result
                } finally {
                    // Closing in finally releases the statement both on return and on any
                    // exception from step or getLong.
                    _stmt.close()
                }
            }

// LambdaDispatcher kind 10
            10 -> {
                // The argument must be the open DatabaseConnection the statement is prepared on.
                val databaseConnection = a as DatabaseConnection
                val connection = databaseConnection
                // Selects id and state of every workspec whose id is listed under the given name
                // in workname.
                val _stmt = connection.prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                try {
                    // The single ? placeholder is bound at index 1, since SQLite parameter indexes
                    // start at 1.
                    val _argIndex = 1
                    // The dispatcher holds no name to bind (it keeps only its kind), so this kind
                    // throws before the query runs.
                    _stmt.bindText(_argIndex, null)
                    throw NullPointerException()
                } finally {
                    // The statement is closed here even though the branch always ends by throwing.
                    _stmt.close()
                }
            }

// LambdaDispatcher kind 11
            11 -> {
                val databaseConnection = a as DatabaseConnection
                val connection = databaseConnection
                // Loads every workspec row with state code 0 and a schedule_requested_at other
                // than -1.
                val _stmt = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
                try {
                    // Column positions are resolved by name once before the loop, so the column
                    // order of SELECT * does not matter; a missing column throws here before any
                    // row is read.
                    val _cursorIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfState = androidx.room.util.getColumnIndexOrThrow(_stmt, "state")
                    val _cursorIndexOfWorkerClassName = androidx.room.util.getColumnIndexOrThrow(_stmt, "worker_class_name")
                    val _cursorIndexOfInputMergerClassName = androidx.room.util.getColumnIndexOrThrow(_stmt, "input_merger_class_name")
                    val _cursorIndexOfInput = androidx.room.util.getColumnIndexOrThrow(_stmt, "input")
                    val _cursorIndexOfOutput = androidx.room.util.getColumnIndexOrThrow(_stmt, "output")
                    val _cursorIndexOfInitialDelay = androidx.room.util.getColumnIndexOrThrow(_stmt, "initial_delay")
                    val _cursorIndexOfIntervalDuration = androidx.room.util.getColumnIndexOrThrow(_stmt, "interval_duration")
                    val _cursorIndexOfFlexDuration = androidx.room.util.getColumnIndexOrThrow(_stmt, "flex_duration")
                    val _cursorIndexOfRunAttemptCount = androidx.room.util.getColumnIndexOrThrow(_stmt, "run_attempt_count")
                    val _cursorIndexOfBackoffPolicy = androidx.room.util.getColumnIndexOrThrow(_stmt, "backoff_policy")
                    val _cursorIndexOfBackoffDelayDuration = androidx.room.util.getColumnIndexOrThrow(_stmt, "backoff_delay_duration")
                    val _cursorIndexOfLastEnqueueTime = androidx.room.util.getColumnIndexOrThrow(_stmt, "last_enqueue_time")
                    val _cursorIndexOfMinimumRetentionDuration = androidx.room.util.getColumnIndexOrThrow(_stmt, "minimum_retention_duration")
                    val _cursorIndexOfScheduleRequestedAt = androidx.room.util.getColumnIndexOrThrow(_stmt, "schedule_requested_at")
                    val _cursorIndexOfRunInForeground = androidx.room.util.getColumnIndexOrThrow(_stmt, "run_in_foreground")
                    val _cursorIndexOfOutOfQuotaPolicy = androidx.room.util.getColumnIndexOrThrow(_stmt, "out_of_quota_policy")
                    val _cursorIndexOfPeriodCount = androidx.room.util.getColumnIndexOrThrow(_stmt, "period_count")
                    val _cursorIndexOfGeneration = androidx.room.util.getColumnIndexOrThrow(_stmt, "generation")
                    val _cursorIndexOfNextScheduleTimeOverride = androidx.room.util.getColumnIndexOrThrow(_stmt, "next_schedule_time_override")
                    val _cursorIndexOfNextScheduleTimeOverrideGeneration = androidx.room.util.getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation")
                    val _cursorIndexOfStopReason = androidx.room.util.getColumnIndexOrThrow(_stmt, "stop_reason")
                    val _cursorIndexOfTraceTag = androidx.room.util.getColumnIndexOrThrow(_stmt, "trace_tag")
                    val _cursorIndexOfBackoffOnSystemInterruptions = androidx.room.util.getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions")
                    val _cursorIndexOfRequiredNetworkType = androidx.room.util.getColumnIndexOrThrow(_stmt, "required_network_type")
                    val _cursorIndexOfRequiredNetworkRequest = androidx.room.util.getColumnIndexOrThrow(_stmt, "required_network_request")
                    val _cursorIndexOfRequiresCharging = androidx.room.util.getColumnIndexOrThrow(_stmt, "requires_charging")
                    val _cursorIndexOfRequiresDeviceIdle = androidx.room.util.getColumnIndexOrThrow(_stmt, "requires_device_idle")
                    val _cursorIndexOfRequiresBatteryNotLow = androidx.room.util.getColumnIndexOrThrow(_stmt, "requires_battery_not_low")
                    val _cursorIndexOfRequiresStorageNotLow = androidx.room.util.getColumnIndexOrThrow(_stmt, "requires_storage_not_low")
                    val _cursorIndexOfTriggerContentUpdateDelay = androidx.room.util.getColumnIndexOrThrow(_stmt, "trigger_content_update_delay")
                    val _cursorIndexOfTriggerMaxContentDelay = androidx.room.util.getColumnIndexOrThrow(_stmt, "trigger_max_content_delay")
                    val _cursorIndexOfContentUriTriggers = androidx.room.util.getColumnIndexOrThrow(_stmt, "content_uri_triggers")
                    val _result = mutableListOf<WorkSpec>()
                    // Each step advances one row; an empty result skips the loop and returns an
                    // empty list.
                    while (_stmt.step()) {
                        val _item: WorkSpec
                        val _tmpId: String
                        _tmpId = _stmt.getText(_cursorIndexOfId)
                        val _tmpState: WorkState
                        // Stored as an integer code and turned into WorkState by ParcelReader; the
                        // backoff, quota and network type columns below follow the same pattern.
                        _tmpState = ParcelReader.toWorkState(_stmt.getLong(_cursorIndexOfState).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = _stmt.getText(_cursorIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String?
                        _tmpInputMergerClassName = _stmt.getText(_cursorIndexOfInputMergerClassName)
                        val _tmpInput: DataBlob
                        // Input and output are stored as blobs and decoded by DataConverter.
                        _tmpInput = DataConverter.fromByteArray(_stmt.getBlob(_cursorIndexOfInput))
                        val _tmpOutput: DataBlob
                        _tmpOutput = DataConverter.fromByteArray(_stmt.getBlob(_cursorIndexOfOutput))
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = _stmt.getLong(_cursorIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = _stmt.getLong(_cursorIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = _stmt.getLong(_cursorIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        // toInt keeps the low 32 bits of the stored Long, so a count beyond Int
                        // range would wrap.
                        _tmpRunAttemptCount = _stmt.getLong(_cursorIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: BackoffMode
                        _tmpBackoffPolicy = ParcelReader.toBackoffPolicy(_stmt.getLong(_cursorIndexOfBackoffPolicy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = _stmt.getLong(_cursorIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = _stmt.getLong(_cursorIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = _stmt.getLong(_cursorIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = _stmt.getLong(_cursorIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        // Integer flags read 0 as false and any other value as true; the
                        // requires_* columns below use the same rule.
                        _tmpRunInForeground = _stmt.getLong(_cursorIndexOfRunInForeground).toInt() != 0
                        val _tmpOutOfQuotaPolicy: QuotaPolicy
                        _tmpOutOfQuotaPolicy = ParcelReader.toOutOfQuotaPolicy(_stmt.getLong(_cursorIndexOfOutOfQuotaPolicy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = _stmt.getLong(_cursorIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_cursorIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = _stmt.getLong(_cursorIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = _stmt.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = _stmt.getLong(_cursorIndexOfStopReason).toInt()
                        val _tmpTraceTag: String?
                        if (_stmt.isNull(_cursorIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = _stmt.getText(_cursorIndexOfTraceTag)
                        }
                        val _tmp: Int?
                        if (_stmt.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_cursorIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        if (_tmp == null) {
                            _tmpBackoffOnSystemInterruptions = null
                        } else {
                            _tmpBackoffOnSystemInterruptions = (_tmp != 0)
                        }
                        val _tmpRequiredNetworkType: NetworkKind
                        _tmpRequiredNetworkType = ParcelReader.toNetworkType(_stmt.getLong(_cursorIndexOfRequiredNetworkType).toInt())
                        val _tmpRequiredNetworkRequest: NetworkRequestData?
                        _tmpRequiredNetworkRequest = ParcelReader.toNoopTrace(_stmt.getBlob(_cursorIndexOfRequiredNetworkRequest))
                        val _tmpRequiresCharging: Boolean
                        _tmpRequiresCharging = _stmt.getLong(_cursorIndexOfRequiresCharging).toInt() != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        _tmpRequiresDeviceIdle = _stmt.getLong(_cursorIndexOfRequiresDeviceIdle).toInt() != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        _tmpRequiresBatteryNotLow = _stmt.getLong(_cursorIndexOfRequiresBatteryNotLow).toInt() != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        _tmpRequiresStorageNotLow = _stmt.getLong(_cursorIndexOfRequiresStorageNotLow).toInt() != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = _stmt.getLong(_cursorIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = _stmt.getLong(_cursorIndexOfTriggerMaxContentDelay)
                        // Content URI triggers are likewise decoded from a blob by ParcelReader.
                        val _tmpContentUriTriggers = ParcelReader.toContentUriTriggers(_stmt.getBlob(_cursorIndexOfContentUriTriggers))
                        val _tmpConstraints: Constraints
                        // The nine constraint columns are gathered into one Constraints value
                        // before the WorkSpec is built.
                        _tmpConstraints = Constraints(
                          requiredNetworkRequestCompat = _tmpRequiredNetworkRequest,
                          requiredNetworkType = _tmpRequiredNetworkType,
                          requiresCharging = _tmpRequiresCharging,
                          requiresDeviceIdle = _tmpRequiresDeviceIdle,
                          requiresBatteryNotLow = _tmpRequiresBatteryNotLow,
                          requiresStorageNotLow = _tmpRequiresStorageNotLow,
                          contentTriggerUpdateDelayMillis = _tmpTriggerContentUpdateDelay,
                          contentTriggerMaxDelayMillis = _tmpTriggerMaxContentDelay,
                          contentUriTriggers = _tmpContentUriTriggers
                        )
                        // Arguments are positional and must follow WorkSpec's constructor order;
                        // swapping two values of the same type, such as the Long durations, would
                        // still compile but misplace data.
                        _item =
                            WorkSpec(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                        _result.add(_item)
                    }
                    // Rows are returned in the order step produced them.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

// LambdaDispatcher kind 12
            12 -> {
                // Mutates the given ClientConfig in place and returns Unit rather than a new
                // object.
                val builder = a as ClientConfig
                builder.broken = null
                builder.fn = true
                return Unit
            }

// LambdaDispatcher kind 13
            13 -> {
                val semantics = a as SemanticsPropertyReceiver
                val spacing = UiDefaults.spacing
                return Unit
            }

// LambdaDispatcher kind 14
            14 -> {
                val it = a as MediaCommand
                // The argument must be both a MediaCommand and a ParentSemanticsNode; this second
                // cast throws ClassCastException otherwise.
                val modifierNode = it as ParentSemanticsNode
                // The flag is cleared before invalidateSemantics runs, so that call sees the node
                // with wantsEvaluation already false.
                modifierNode.wantsEvaluation = false
                NodeChainUtils.invalidateSemantics(modifierNode)
                return false
            }

// LambdaDispatcher kind 16
            16 -> {
                // A new DefaultViewModel is created on every call; the argument is ignored.
                return ViewModelEntries.DefaultViewModel()
            }

// LambdaDispatcher kind 18
            18 -> {
                // Expects two values of any Number type; toInt drops fractions, so 3.7 and 2 give
                // ListScrollState(3, 2).
                val (x, y) = a as List<Any>
                return ListScrollState((x as Number).toInt(), (y as Number).toInt())
            }

// LambdaDispatcher kind 20
            20 -> {
                val bounds = a as Bounds
                // All four fields of the given Bounds are overwritten with animation resource ids,
                // and their previous values are discarded.
                bounds.left = R.anim.right_in
                bounds.top = R.anim.left_out
                bounds.right = R.anim.left_in
                bounds.bottom = R.anim.right_out
                return Unit
            }

// LambdaDispatcher kind 22
            22 -> {
                val navStateHolder = a as NavStateHolder
                // Only sets the flag; this branch does nothing else with the holder.
                navStateHolder.isDirty = true
                return Unit
            }

// LambdaDispatcher kind 23
            23 -> {
                val backStackEntry = a as Destination
                val parent = backStackEntry.parent
                val current = backStackEntry.destination
                // The parent is returned only when its asset id equals the destination's id; a
                // null parent or a different id gives null.
                if (parent != null && parent.asset.id == current.id) {
                    return parent
                }
                return null
            }

// LambdaDispatcher kind 24
            24 -> {
                val backStackEntry = a as Destination
                val parent = backStackEntry.parent
                val current = backStackEntry.destination
                // Same test as kind 23: a parent with asset id 7 under destination id 7 is
                // returned, while destination id 8 gives null.
                if (parent != null && parent.asset.id == current.id) {
                    return parent
                }
                return null
            }

// LambdaDispatcher kind 25
            25 -> {
                val backStackEntry = a as Destination
                val current = backStackEntry.destination
                // Returns the destination's id without looking at the parent.
                val id = current.id
                return id
            }

// LambdaDispatcher kind 28
            28 -> {
                // The nullable cast lets a null argument through, and it yields null instead of
                // throwing.
                val achievements = a as CustomizationEntity?
                return achievements?.rest
            }

// LambdaDispatcher kind else
            else -> {
                // The argument must be a StyleDefaults, but the packed value comes from
                // StyleDefaults.base, not from the argument.
                val activity = a as StyleDefaults
                val value = ValueConverter.pack(StyleDefaults.base)
                // Each call wraps the packed base value in a new PackedStyle.
                return PackedStyle(value)
            }
