package app.activityresult

/** Marks a callback that serves an activity-result request. */
interface ActivityResultContract
