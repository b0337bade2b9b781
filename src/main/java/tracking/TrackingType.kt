package tracking

/** Held nowhere in the first commit; written from CurrentAudioActionHandler: an event's kind. */
enum class TrackingType { Ui, Player }
