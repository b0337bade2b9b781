/*
 * Produces one of two files whose path is coordinator.b's absolute path with a name appended. Kind
 * 0 loads the native library, then truncates the counter file and maps it into a shared counter
 * returned as a1_2. Any other kind returns the lock File itself. Both branches first pass the file
 * to u0_2.f.
 */
package analytics

import android.os.ParcelFileDescriptor
import androidx.datastore.core.NativeSharedCounter
import analytics.a1_2
import analytics.u0_2
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Lambda

/** Creates the shared counter (kind 0) or the lock file (other kinds) next to the coordinator's file. */
class CounterFileFactory(val coordinator: u0_2, val kind: Int) : Lambda<Any?>(0), () -> Any? {

	override fun invoke(): Any? {
		return when (kind) {
			0 -> {
				System.loadLibrary("datastore_shared_counter")
				val name: String = coordinator.e
				// The name is concatenated onto the path string directly, with no separator added.
				val file = File(coordinator.b.absolutePath + name)
				u0_2.f(coordinator, file)
				var parcelFileDescriptor: ParcelFileDescriptor? = null
				try {
					parcelFileDescriptor = ParcelFileDescriptor.open(file, 939524096)
					val fd: Int = parcelFileDescriptor!!.fd
					val rawCounter: NativeSharedCounter = a1_2.b
					if (rawCounter.nativeTruncateFile(fd) != 0) {
						throw IOException("Failed to truncate counter file")
					}
					val nativeCreateSharedCounter: Long =
						rawCounter.nativeCreateSharedCounter(fd)
					if (nativeCreateSharedCounter < 0L) {
						throw IOException("Failed to mmap counter file")
					}
					a1_2(nativeCreateSharedCounter)
				} finally {
					// Runs on success and on every throw, so the descriptor is not left open.
					if (parcelFileDescriptor != null) {
						parcelFileDescriptor.close()
					}
				}
			}

			else -> {
				val name2: String = coordinator.d
				val file2 = File(coordinator.b.absolutePath + name2)
				u0_2.f(coordinator, file2)
				file2
			}
		}
	}
}
