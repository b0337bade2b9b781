package app.analytics

/** The injected fragments' base under the name these fragments import: base.BaseFragment. */
typealias BaseFragment = base.BaseFragment
