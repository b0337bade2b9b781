/*
 * Helpers that merge one preference set into another, resolve the selected profile from two
 * results, and write a User-Agent value taken from a context.
 */
package app.datastore

import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import ui.common.UiUtils
import mn.i0_2
import nl.garnolin.donaldduck.domain.profile.overview.Profile

// Copies the source values whose keys are not present yet into a frozen copy of these preferences
suspend fun g5.b_2.mergePreferences(source: e5.f_2): g5.b_2 {
	// Keys already present take precedence: with receiver {a=1} and source {a=2, b=true}, the
	// result is {a=1, b=true}.
	val keys = a().keys.map { it.a }
	val mutable = source.a().toMutableMap()
	val iterator = mutable.iterator()
	while (iterator.hasNext()) {
		if (keys.contains((iterator.next() as Map.Entry<String, Any>).key)) {
			iterator.remove()
		}
	}
	// Values are added to a copy made with flag false, and the returned object is rebuilt from
	// that copy with flag true.
	val pref = g5.b_2(a().toMutableMap(), false)

	for ((key, value) in mutable) {
		// A value of any type not listed below is skipped.
		when (value) {
			is Boolean -> {
				pref.f(y9.d0_2.k(key), value)
			}

			is Float -> {
				pref.f(g5.e_2(key), value)
			}

			is Int -> {
				pref.f(g5.e_2(key), value)
			}

			is Long -> {
				pref.f(y9.d0_2.I(key), value)
			}

			is String -> {
				pref.f(y9.d0_2.T(key), value)
			}

			is Set<*> -> {
				pref.f(y9.d0_2.U(key), (value as Set<String>))
			}
		}
	}
	return g5.b_2(pref.a().toMutableMap(), true)
}

// Picks the profile whose id matches the selected id
fun Result<List<Profile>>.resolveProfile(result: Result<String?>): Result<Profile> {
	// A failed profile list wins over any id result, and a list that is neither Success nor
	// Failure yields Loading.
	if (this is Success) {
		if (result is Success) {
			val selectedId = result.data
			if (selectedId != null) {
				val first = data.firstOrNull { it.id == selectedId }
				return if (first != null) {
					Success(first)
				} else {
					UiUtils.toErrorResult(Empty.empty)
				}
			}
			return UiUtils.toErrorResult(Empty.empty)
		} else if (result is Failure) {
			return UiUtils.toErrorResult(result.error)
		} else if (result !is Loading) {
			throw NoWhenBranchMatchedException()
		}
		// Only a Loading id result reaches this point, and it is passed through unchanged.
		return result
	} else if (this is Failure) {
		return UiUtils.toErrorResult(error)
	}
	return Loading()
}

suspend fun bo.f_2.setUserAgent(
	context: i0_2,
) {
	// This cast throws ClassCastException when E holds any other type.
	val request = E as qn.d_2
	request.c.c1("User-Agent", context.a.toString())
}
