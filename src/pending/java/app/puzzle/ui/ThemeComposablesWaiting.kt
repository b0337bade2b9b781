// From app/puzzle/ui/ThemeComposables (renderThemedContent), unchanged: its screen frame call, whose
// top bar slot (BehaviourContent kind 3: app/edition/ui/BehaviourContent.kt waits, with
// app.topbar.TopBars, app.edition.lambdas.TitleContent/BarContent and the scroll behaviour
// app.compose.content.q2_2, held nowhere) cannot come in yet. The written-back source
// (ThemeComposables.kt) calls the frame with this call's content slot and no top bar meanwhile.
            ScreenLayouts.render(null, false, false, false, null, null, null, 0L, r1.d_2.e(1920290951, new BehaviourContent(result, title, subtitle, 3), composer), null, false, r1.d_2.e(1307999914, new PuzzlesContentLambda(result, onRefresh, keyedScrollState, onNext, onItemClick, enabled), composer), composer, 100663296, 48, 1791);
