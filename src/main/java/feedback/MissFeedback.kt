package feedback

/**
 * Tells the user a tap found nothing.
 */
fun interface MissFeedback {
    fun onMiss()
}
