package tracking

/** An event's kind (used by CurrentAudioActionHandler). */
enum class TrackingType { Ui, Player }
