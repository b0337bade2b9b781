package tracking2

/** Gives the tracking SDK the device's advertising id, when the app has one. */
interface AdvertisingIdProvider {
    fun getAdvertisingId(): String?
}
