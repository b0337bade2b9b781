/*
 * Keeps one untyped data slot and one Int, and each group of methods reinterprets them for a
 * different role. Depending on the constructor, the object acts as one of these: an object pool
 * (an array used as a stack), a growable list of longs, a lazily filled catalog of MediaCodecInfo,
 * a registry of weak cache references with periodic trimming, a reader for length-prefixed
 * integers, or an alert dialog builder driven by PromptParams. Each method casts data to the type
 * its role expects. Calling a method from another role throws ClassCastException. size likewise
 * means different things: the element count, the codec list kind, a trim counter, bytes consumed
 * or a theme id.
 */
package app.util

import android.app.Notification
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertController.RecycleListView
import app.accessibility.ViewCommand
import app.codecs.CodecCatalog
import app.cache.CacheKey
import app.cache.WeakEntry
import app.di2.Checks
import app.dialog.PromptController
import app.dialog.PromptDialog
import app.dialog.PromptItemAdapter
import app.dialog.PromptItemClickListener
import app.dialog.PromptParams
import app.extract.ByteSource
import app.images.CachedValue
import app.input.DialogKeyListener
import app.sources.SourceHandle
import app.typing.TypeRef
import app.util5.ListUtils2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import java.util.Arrays

/**
 * One instance serves exactly one role, fixed by the constructor used. The codec methods and the
 * bottom sheet override belong to their roles only.
 */
class PooledHolder : CodecCatalog, ViewCommand {
    /**
     * Holds the role's backing object: an Array, LongArray, LinkedHashMap, ScratchBuffer,
     * Notification, SourceHandle, PromptParams, or null for the lazy codec list.
     */
    @JvmField var data: Any? = null
    /**
     * The role-specific counter or id. It is the used length for the pool and the long list, and
     * the dialog theme for buildDialog.
     */
    @JvmField var size: Int = 0

    constructor()

    /**
     * When e2 is 9, this builds an object pool of capacity e1. Any other e2 builds a long list
     * with initial capacity e1.
     */
    constructor(e1: Int, e2: Int) {
        initBySize(e1, e2)
    }

    constructor(e1: Int, e2: Notification) {
        this.size = e1
        this.data = e2
    }

    constructor(size: Int, data: Any?) {
        this.data = data
        this.size = size
    }

    /**
     * Only theme selects the role here; mode is not consulted.
     */
    constructor(mode: Byte, theme: Int) {
        initByType(mode, theme)
    }

    private fun initByType(mode: Byte, theme: Int) {
        when (theme) {
            // A theme of 3 gives the weak reference registry used by addReference and trimExpired.
            3 -> {
                data = LinkedHashMap<Any?, Any?>()
            }
            // A theme of 6 gives an eight-byte scratch buffer for readVarLong. Length prefixes are
            // at most eight bytes in all, so one buffer covers the leading byte and its following
            // bytes.
            6 -> {
                data = ScratchBuffer(8)
            }
            else -> {
                // Every other theme value gives a long list with capacity 32.
                initBySize(32, 0)
            }
        }
    }

    /**
     * A null source is rejected before anything is stored.
     */
    constructor(source: SourceHandle?, resId: Int) {
        Checks.checkNotNull(source)
        data = source
        size = resId
    }

    constructor(context: Context, themeResId: Int) {
        // The dialog parameters wrap the context in the resolved theme. The unresolved themeResId
        // is kept in size and passed to the dialog later.
        data = PromptParams(ContextThemeWrapper(context, PromptDialog.resolveTheme(context, themeResId)))
        size = themeResId
    }

    private fun initBySize(theme: Int, context: Int) {
        when (context) {
            9 -> {
                // A pool needs at least one slot. Otherwise release could never store an instance.
                if (theme <= 0) throw IllegalArgumentException("The max pool size must be > 0")
                data = arrayOfNulls<Any>(theme)
            }
            else -> {
                data = LongArray(theme)
            }
        }
    }

    /**
     * Resolves the default theme by passing 0, then delegates to the theme constructor.
     */
    constructor(context: Context) : this(context, PromptDialog.resolveTheme(context, 0))

    fun showDialog() {
        buildDialog().show()
    }

    /**
     * Pops the most recently released instance from the end of the array and nulls its slot. An
     * empty pool returns null.
     */
    fun acquire(): Any? {
        @Suppress("UNCHECKED_CAST")
        val arr = data as Array<Any?>
        if (size > 0) {
            val idx = size - 1
            val result = arr[idx] as Any
            arr[idx] = null
            size--
            return result
        }
        return null
    }

    fun addLong(value: Long) {
        // When full, capacity doubles. For example, 32 slots holding 32 values grow to 64 before
        // the 33rd is stored.
        if (size == (data as LongArray).size) {
            data = Arrays.copyOf(data as LongArray, size * 2)
        }
        (data as LongArray)[size++] = value
    }

    fun addLongs(values: LongArray) {
        val required = size + values.size
        val arr = data as LongArray
        if (required > arr.size) {
            // Capacity grows to the larger of double the old size and the exact need. For example,
            // with capacity 32 and 30 used, adding 10 needs 40, so it grows to 64.
            val newSize = Math.max(arr.size * 2, required)
            data = Arrays.copyOf(arr, newSize)
        }
        System.arraycopy(values, 0, data as LongArray, size, values.size)
        size = required
    }

    /**
     * Acts on the stored BottomSheetBehavior with size as the argument, and always reports the
     * command as handled.
     */
    override fun setBehaviorState(view: View): Boolean {
        (data as BottomSheetBehavior<*>).I(size)
        return true
    }

    fun getLong(index: Int): Long {
        // Only indexes below the used count are valid. Slots beyond it may hold stale or zero
        // values.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }
        return (data as LongArray)[index]
    }

    /**
     * The codec list is read on first use, with size as the MediaCodecList kind, and the array is
     * then cached in data.
     */
    override fun getCodecCount(): Int {
        if (data == null) {
            data = MediaCodecList(size).codecInfos
        }
        @Suppress("UNCHECKED_CAST")
        return (data as Array<MediaCodecInfo>).size
    }

    override fun getCodecInfo(index: Int): MediaCodecInfo {
        if (data == null) {
            data = MediaCodecList(size).codecInfos
        }
        @Suppress("UNCHECKED_CAST")
        return (data as Array<MediaCodecInfo>)[index]
    }

    /** Every tenth call drops entries whose referenced values were collected. */
    fun trimExpired() {
        // The check reads size before it is incremented. Starting from 0, the first ten calls only
        // count up, and the eleventh resets size to 0 and trims.
        if (size++ >= 10) {
            size = 0
            @Suppress("UNCHECKED_CAST")
            val map = data as LinkedHashMap<Any?, ArrayList<WeakEntry>>
            val iterator = map.values.iterator()
            while (iterator.hasNext()) {
                val list = iterator.next()
                // A list with at most one entry is removed from the map when it is empty or its
                // one value was collected.
                if (list.size <= 1) {
                    val entry = ListUtils2.firstOrNull(list) as WeakEntry?
                    val reference = entry?.reference
                    val value = if (entry != null && reference != null) {
                        reference.get() as CachedValue?
                    } else {
                        null
                    }
                    if (value == null) {
                        iterator.remove()
                    }
                    continue
                }
                val count = list.size
                var removed = 0
                for (i in 0 until count) {
                    // Subtracting removed keeps the index on the next unvisited entry after
                    // removals. For example, in live, dead, dead, both dead entries are removed at
                    // index 1.
                    val index = i - removed
                    if (list[index].reference.get() == null) {
                        list.removeAt(index)
                        removed++
                    }
                }
                // A key is dropped once all its entries have been collected.
                if (list.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Always true: the codec catalog loads itself lazily and never needs preparing.
     */
    override fun isReady(): Boolean = true

    override fun supportsFeature(feature: String, type: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureSupported(feature)
    }

    /** Reads a length-prefixed integer; the leading byte's highest set bit gives the length. */
    fun readVarLong(input: ByteSource): Long {
        val scratch = data as ScratchBuffer
        input.readFully(scratch.bytes, 0, 1, false)
        val leading = scratch.bytes[0].toInt() and 0xFF
        // A zero leading byte has no set bit to mark a length. It returns Long.MIN_VALUE without
        // reading further or advancing size.
        if (leading == 0) return Long.MIN_VALUE
        // length counts the zero bits above the first set bit. For example, leading 0x40 gives
        // length 1, and leading 0x80 gives length 0.
        var length = 0
        var flag = 128
        while ((leading and flag) == 0) {
            flag = flag shr 1
            length += 1
        }
        // The marker bit is cleared and the rest of the leading byte forms the high bits. Each
        // following byte is then appended big-endian. For example, 0x40 followed by 0x05 yields 5.
        var value = (leading and flag.inv()).toLong()
        input.readFully(scratch.bytes, 1, length, false)
        for (i in 0 until length) {
            value = (value shl 8) + (scratch.bytes[1 + i].toInt() and 0xFF)
        }
        // size counts every byte consumed, including the leading byte. The example above adds 2.
        size += length + 1
        return value.toLong()
    }

    fun getSource(): TypeRef {
        return data as TypeRef
    }

    override fun requiresFeature(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(feature)
    }

    /**
     * Copies PromptParams onto a new dialog's controller. Fields left null in the params keep the
     * controller's defaults.
     */
    fun buildDialog(): PromptDialog {
        val params = data as PromptParams
        val dialog = PromptDialog(params.context, size)
        val customTitleView: View? = params.customTitleView
        val controller: PromptController = dialog.controller
        // A custom title view takes precedence, and the title and icon settings are then skipped
        // entirely.
        if (customTitleView != null) {
            controller.customTitleView = customTitleView
        } else {
            val title: CharSequence? = params.title
            if (title != null) {
                controller.title = title
                val titleView: TextView? = controller.titleView
                if (titleView != null) {
                    titleView.setText(title)
                }
            }
            val icon: Drawable? = params.icon
            if (icon != null) {
                controller.icon = icon
                controller.iconId = 0
                val iconView: ImageView? = controller.iconView
                if (iconView != null) {
                    iconView.setVisibility(0)
                    controller.iconView.setImageDrawable(icon)
                }
            }
            // The icon id is applied after the drawable. A nonzero id replaces any drawable set
            // just above by clearing controller.icon.
            val iconId = params.iconId
            if (iconId != 0) {
                controller.icon = null
                controller.iconId = iconId
                val iconView: ImageView? = controller.iconView
                if (iconView != null) {
                    if (iconId != 0) {
                        iconView.setVisibility(0)
                        controller.iconView.setImageResource(controller.iconId)
                    } else {
                        iconView.setVisibility(8)
                    }
                }
            }
        }
        val message: CharSequence? = params.message
        if (message != null) {
            controller.message = message
            val messageView: TextView? = controller.messageView
            if (messageView != null) {
                messageView.setText(message)
            }
        }
        val positiveText: CharSequence? = params.positiveText
        if (positiveText != null) {
            // -1, -2 and -3 are the standard DialogInterface ids for the positive, negative and
            // neutral buttons.
            controller.setButton(-1, positiveText, params.positiveListener)
        }
        val negativeText: CharSequence? = params.negativeText
        if (negativeText != null) {
            controller.setButton(-2, negativeText, params.negativeListener)
        }
        val neutralText: String? = params.neutralText
        if (neutralText != null) {
            controller.setButton(-3, neutralText, params.neutralListener)
        }
        // A list view is built only when items or an adapter is given. A supplied adapter is used
        // in place of one built from items.
        if (params.items != null || params.adapter != null) {
            val listView = params.inflater.inflate(controller.listLayout, null) as RecycleListView
            val layout = if (params.singleChoice) controller.singleChoiceItemLayout else controller.listItemLayout
            val adapter: ListAdapter? = params.adapter
            controller.adapter = adapter ?: PromptItemAdapter(params.context, layout, android.R.id.text1, params.items)
            controller.checkedItem = params.checkedItem
            if (params.itemClickListener != null) {
                listView.setOnItemClickListener(PromptItemClickListener(params, controller))
            }
            if (params.singleChoice) {
                // Choice mode 1 is single choice, matching the single-choice item layout chosen
                // above.
                listView.setChoiceMode(1)
            }
            controller.listView = listView
        }
        val view: ViewGroup? = params.view
        if (view != null) {
            controller.view = view
            controller.viewSpacingSpecified = false
        }
        // Touching outside dismisses the dialog only when it is cancelable. The cancel listener is
        // always cleared.
        dialog.setCancelable(params.cancelable)
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true)
        }
        dialog.setOnCancelListener(null)
        dialog.setOnDismissListener(params.dismissListener)
        val keyListener: DialogKeyListener? = params.keyListener
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener)
        }
        return dialog
    }

    /**
     * getCount and getPosition both return size: the used count in the list roles, and bytes
     * consumed for readVarLong.
     */
    fun getCount(): Int {
        return size
    }

    fun getPosition(): Int {
        return size
    }

    /**
     * Keeps each key's entries ordered by timeMillis, newest first. Each entry holds its value
     * only weakly.
     */
    fun addReference(key: CacheKey, value: CachedValue, map: MutableMap<*, *>, timeMillis: Long) {
        @Suppress("UNCHECKED_CAST")
        val registry = data as LinkedHashMap<Any?, Any?>
        @Suppress("UNCHECKED_CAST")
        val refs = registry.getOrPut(key, { ArrayList<WeakEntry>() }) as ArrayList<WeakEntry>
        val entry = WeakEntry(WeakReference(value), map, timeMillis)
        // An empty list simply takes the entry. Otherwise it goes before the first entry that is
        // not newer. For example, times 30, 20, 10 plus a new 25 become 30, 25, 20, 10.
        if (refs.isEmpty()) {
            refs.add(entry)
        } else {
            var inserted = false
            for (i in refs.indices) {
                val existing = refs[i]
                if (timeMillis >= existing.timeMillis) {
                    // If the same value instance is already at that position, its entry is
                    // replaced rather than duplicated.
                    if (existing.reference.get() === value) {
                        refs[i] = entry
                    } else {
                        refs.add(i, entry)
                    }
                    inserted = true
                    break
                }
            }
            // An entry older than all existing ones is appended at the end.
            if (!inserted) {
                refs.add(entry)
            }
        }
        // Every addition advances the trim counter, so the registry is pruned periodically rather
        // than on every insertion.
        trimExpired()
    }

    /**
     * Returns false when the pool is full, so the caller keeps ownership of the instance.
     */
    fun release(instance: Any): Boolean {
        @Suppress("UNCHECKED_CAST")
        val arr = data as Array<Any?>
        var contains = false
        for (i in 0 until size) {
            if (arr[i] === instance) {
                contains = true
                break
            }
        }
        // The identity scan over the used slots throws IllegalStateException if the instance is
        // already pooled. This stops acquire from handing out the same object twice.
        check(!contains) { "Already in the pool!" }
        if (size < arr.size) {
            arr[size++] = instance
            return true
        }
        return false
    }
}
