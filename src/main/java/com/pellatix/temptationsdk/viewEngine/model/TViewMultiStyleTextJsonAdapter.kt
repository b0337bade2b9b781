/*
 * Converts TViewMultiStyleText to and from JSON for Moshi. fromJson matches each key against a
 * fixed name list and keeps the values in locals. It records in mask0 whether "focusable"
 * appeared, and that choice picks either the plain constructor or a cached reflective constructor
 * that fills defaults. isRoot and parent are not constructor parameters, so they are set on the
 * built object afterward. toJson writes the same nine names in a fixed order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TViewMultiStyleTextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TViewMultiStyleText>() {

  /**
   * Looked up lazily on first need. Two threads may both look it up, but they store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<TViewMultiStyleText>? = null

  /**
   * selectName returns the index of the matched name, 0 to 8, and the when in fromJson branches on
   * that index; -1 means no match.
   */
  private val options: Options = Options.of("kind", "style", "views", "content", "class", "focusable", "action", "isRoot", "parent")

  /**
   * The last argument names the property in Moshi's error messages.
   */
  private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

  private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> = moshi.adapter(TStyleClass::class.java, emptySet(), "style")

  private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> = moshi.adapter(
    Types.arrayOf(TView::class.java), emptySet(), "views"
  )

  /**
   * Not nullable: an explicit null for "content" throws at the read below instead of being stored.
   */
  private val arrayOfTViewAdapter: JsonAdapter<Array<TView>> = moshi.adapter(
    Types.arrayOf(TView::class.java), emptySet(), "tViews"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "styleClass")

  /**
   * javaObjectType gives the boxed Boolean so a JSON null can be returned; booleanAdapter below
   * uses the primitive type for the non-null isRoot.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

  private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(), "action")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isRoot")

  private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(TView::class.java, emptySet(), "parent")

  override fun toString(): String = "GeneratedJsonAdapter(TViewMultiStyleText)"

  override fun fromJson(reader: JsonReader): TViewMultiStyleText {
    var kind: Kind? = null
    var style: TStyleClass? = null
    var views: Array<TView>? = null
    var tViews: Array<TView>? = null
    var styleClass: String? = null
    var focusable: Boolean? = null
    var action: Action? = null
    var isRoot: Boolean? = null
    var parentIsSet = false
    var parent: TView? = null
    // Each bit stands for one constructor parameter in declaration order, and a set bit means "use
    // the default". Bit 5 is focusable, the sixth parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present-but-null "kind" fails here with unexpectedNull; an absent one fails later with
        // missingProperty.
        0 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)

        1 -> style = nullableTStyleClassAdapter.fromJson(reader)

        2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)

        3 -> tViews = arrayOfTViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tViews", "content", reader)

        4 -> styleClass = nullableStringAdapter.fromJson(reader)

        5 -> {
          // An explicit JSON null still clears the bit, so the object then gets null rather than
          // the default false.
          focusable = nullableBooleanAdapter.fromJson(reader)
          // Clears the default bit of focusable, the only parameter with a default value.
          mask0 = mask0 and (1 shl 5).inv()
        }

        6 -> action = nullableActionAdapter.fromJson(reader)

        // isRoot is not a constructor parameter; it is kept in a local and applied after
        // construction.
        7 -> isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)
        // parentIsSet separates an explicit null, which overwrites parent, from an absent key,
        // which leaves the constructor's value.
        8 -> {
          parent = nullableTViewAdapter.fromJson(reader)
          parentIsSet = true
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed to keep the reader positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With "focusable" read, -1 with bit 5 cleared equals ~32 (-33), so the plain constructor can
    // be called directly.
    val result = if (mask0 == (1 shl 5).inv()) {
      TViewMultiStyleText(
        kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
        style = style,
        views = views,
        tViews = tViews ?: throw Util.missingProperty("tViews", "content", reader),
        styleClass = styleClass,
        focusable = focusable,
        action = action
      )
    } else {
      // The synthetic constructor fills in the default value of a missing focusable.
      val localConstructor: Constructor<TViewMultiStyleText> = this.constructorRef
        ?: TViewMultiStyleText::class.java.getDeclaredConstructor(
          Kind::class.java,
          TStyleClass::class.java,
          Array<TView>::class.java,
          Array<TView>::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Action::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
      // The trailing mask0 and null marker tell the synthetic constructor which parameters take
      // their declared defaults; with bit 5 set, focusable becomes false.
      localConstructor.newInstance(
        kind ?: throw Util.missingProperty("kind", "kind", reader),
        style,
        views,
        tViews ?: throw Util.missingProperty("tViews", "content", reader),
        styleClass,
        focusable,
        action,
        mask0,
        null
      )
    }
    return result.apply {
      // When "isRoot" is absent, the value the object already holds is kept.
      this.isRoot = isRoot ?: this.isRoot
      if (parentIsSet) {
        this.parent = parent
      }
    }
  }

  /**
   * The adapter itself never writes null; nullSafe() must wrap it for nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: TViewMultiStyleText?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kind")
    kindAdapter.toJson(writer, value_.kind)
    writer.name("style")
    nullableTStyleClassAdapter.toJson(writer, value_.style)
    writer.name("views")
    nullableArrayOfTViewAdapter.toJson(writer, value_.views)
    writer.name("content")
    arrayOfTViewAdapter.toJson(writer, value_.tViews)
    writer.name("class")
    nullableStringAdapter.toJson(writer, value_.styleClass)
    writer.name("focusable")
    nullableBooleanAdapter.toJson(writer, value_.focusable)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.name("isRoot")
    booleanAdapter.toJson(writer, value_.isRoot)
    writer.name("parent")
    nullableTViewAdapter.toJson(writer, value_.parent)
    writer.endObject()
  }
}
