/*
 * Links a callback object, made once from enabled and the latest onBack, to the composition's
 * OnBackPressedDispatcher and LifecycleOwner; a second function climbs a node chain to its
 * outermost link.
 */
package app.util3

import androidx.compose.ui.platform.LocalLifecycleOwner

fun BackHandler(enabled: Boolean, onBack: kotlin.jvm.functions.Function0, composer: androidx.compose.runtime.Composer, changedc: Int) {
	composer.startRestartGroup(-361453782)
	// 4 or 2 marks enabled and 32 or 16 marks onBack, merged with the caller's changedc.
	val dirty = (if (composer.changed(enabled)) 4 else 2) or changedc or (if (composer.h(onBack)) 32 else 16)
	// 0x13 keeps bits 0, 1 and 4; 18 means enabled gave 2, onBack gave 16 and bit 0 is clear, so
	// the body is skipped.
	if ((dirty and 0x13) == 18 && composer.skipping) {
		composer.skipToGroupEnd()
	} else {
		val currentOnBack = j1.y_2.y(onBack, composer)
		var last: Any? = composer.rememberedValue()
		val empty = androidx.compose.runtime.Composer.Empty
		// Created once with the first enabled value; later enabled values reach only the second
		// remembered value.
		if (last === empty) {
			last = f.c_2(enabled, currentOnBack)
			composer.updateRememberedValue(last)
		}
		val callback = last as f.c_2
		val invalid = ((dirty and 0xe) == 4) or composer.h(callback)
		var last2: Any? = composer.rememberedValue()
		if (invalid || last2 === empty) {
			last2 = f.a_2(callback, enabled, 0)
			composer.updateRememberedValue(last2)
		}
		j1.y_2.i(last2 as kotlin.jvm.functions.Function0, composer)
		// Without an owner this throws IllegalStateException.
		val checkNotNull = f.e_2.a(composer)
			?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
		val onBackPressedDispatcher = checkNotNull.onBackPressedDispatcher
		val current = composer.consume(LocalLifecycleOwner) as androidx.lifecycle.LifecycleOwner
		val invalid2 = composer.h(onBackPressedDispatcher) or composer.h(current) or composer.h(callback)
		var last3: Any? = composer.rememberedValue()
		if (invalid2 || last3 === empty) {
			last3 = a0.c0_2(onBackPressedDispatcher, current, callback, 8)
			composer.updateRememberedValue(last3)
		}
		j1.y_2.d(current, onBackPressedDispatcher, last3 as kotlin.jvm.functions.Function1, composer)
	}
	composer.endRestartGroup()?.d = f.b_2(enabled, onBack, changedc, 0)
}

fun findOuterCoordinator(innerCoordinator: u2.s0_2): u2.s0_2 {
	var node = innerCoordinator.S.S

	// Walk up to the outermost node
	while (node.v()?.K != null) {
		val parent = node.v()?.K!!
		node = node.v()!!.K!!
	}
	// Throws if i0.e is not a u2.i1_2 or G0() returns null.
	return (node.i0.e as u2.i1_2).G0()!!
}
