package progress

/** The listening progress of the items played (the mini player holds it; nothing reads it yet). */
class ProgressRepository
