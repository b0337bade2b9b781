/*
 * Turns each value collected from a flow into downstream output chosen by mode; in mode 0 it reads
 * a Result holding profiles and emits, to the collector kept in source, one Calendar per profile
 * that has a date of birth, marking when that birthday should fire. The scheduler in payload and
 * the flag are fixed by the constructor, and emit repeats the same steps for every value without
 * keeping anything between calls.
 */
package app.birthday

import app.privovan.result.Result
import app.privovan.result.Success
import app.ui.DateTimeUtils.formatAsInt as formatToInt
import birthday.BirthdayScheduler
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * All four fields are set once by a constructor and never change; T is only cast inside emit, so
 * each collected value must have the type its mode expects or the cast throws.
 */
class AchievementStateCollector<T> : FlowCollector<T> {
    /**
     * The meaning of source and payload depends on mode. Mode 0 holds the downstream collector and
     * the scheduler. Mode 1 holds the view model and the achievement id.
     */
    val mode: Int
    val source: Any
    val flag: Boolean
    val payload: Any?

    // Constructor 0: birthday scheduling (the scheduler was named here as the broadcast that hands
    // it the work; scheduleBirthdays, which collects with it, is not given the broadcast)
    constructor(
        downstream: FlowCollector<List<Calendar>?>,
        broadcast: BirthdayScheduler,
        flag: Boolean
    ) {
        mode = 0
        source = downstream
        this.flag = flag
        payload = broadcast
    }

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        when (mode) {
            0 -> {
                // Emit birthday list
                val list = (value as Result<*>).let {
                    // Any result that is not a Success becomes null, and null, not an empty list,
                    // is then emitted downstream.
                    if (it is Success) it.value else null
                } as List<Profile>?
                val calendarList = list?.let { profiles ->
                    ArrayList<Calendar>().apply {
                        for (profile in profiles) {
                            // A profile with no date of birth yields null and is skipped, so the
                            // emitted list can be shorter than the profile list.
                            val cal = profile.dateOfBirth?.let { dob ->
                                (payload as BirthdayScheduler)
                                    .birthdayDateCalculator.get()
                                    .let {
                                        val calendar = GregorianCalendar().apply {
                                            timeInMillis = System.currentTimeMillis()
                                        }
                                        val now = calendar.time
                                        // Birthday still ahead this year: schedule in the current year
                                        val isUpcoming =
                                            formatToInt("MM", dob) >= formatToInt("MM", now) &&
                                                    (formatToInt("MM", dob) != formatToInt(
                                                        "MM",
                                                        now
                                                    ) ||
                                                            formatToInt(
                                                                "dd",
                                                                dob
                                                            ) > formatToInt("dd", now))
                                        // Example: on 15 June, a birthday on 20 June is upcoming,
                                        // so the offset is 0. A birthday on 15 June or on 3 March
                                        // is not, because the day must be strictly later, so the
                                        // offset is 1 and it moves to next year.
                                        val offset = if (isUpcoming) 0 else 1
                                        calendar.apply {
                                            // With flag set, the birthday is ignored and the
                                            // calendar stays at the current date and hour, one
                                            // minute ahead; the lenient GregorianCalendar rolls
                                            // minute 60 into the next hour. Otherwise the calendar
                                            // is set to the birthday at 06:30; months are
                                            // zero-based, hence the minus one.
                                            if (flag) {
                                                set(
                                                    Calendar.MINUTE,
                                                    formatToInt("mm", now) + 1
                                                )
                                            } else {
                                                set(
                                                    formatToInt("yyyy", now) + offset,
                                                    formatToInt("MM", dob) - 1,
                                                    formatToInt("dd", dob),
                                                    6,
                                                    30
                                                )
                                            }
                                            set(Calendar.SECOND, 0)
                                            set(Calendar.MILLISECOND, 0)
                                        }
                                    }
                            }
                            if (cal != null) {
                                add(cal)
                            }
                        }
                    }
                }
                (source as FlowCollector<List<Calendar>?>).emit(calendarList)
            }
        }
    }
}
