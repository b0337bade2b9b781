/*
 * Converts TViewButton objects to and from JSON with Moshi, handing each property to a nested
 * adapter. fromJson collects the names, in any order, into local variables. If "focusable" was
 * present it calls the constructor directly; otherwise it uses Kotlin's default-arguments
 * constructor, found by reflection and cached in constructorRef. Both paths then assign isRoot and
 * parent, which the constructor does not take. toJson writes every property under the same names
 * that fromJson accepts.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class TViewButtonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TViewButton>() {
  /**
   * selectName returns a name's position in this list, and the when branches in fromJson are keyed
   * by those positions; the JSON names "content" and "class" fill textContent and styleClass.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "style", "views", "id",
      "focusable", "enabledBy", "content", "class", "action", "isRoot", "parent")

  private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

  private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
      moshi.adapter(TStyleClass::class.java, emptySet(), "style")

  private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
      moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

  private val nullableTextContentAdapter: JsonAdapter<TextContent?> =
      moshi.adapter(TextContent::class.java, emptySet(), "textContent")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "action")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isRoot")

  private val nullableTViewAdapter: JsonAdapter<TView?> =
      moshi.adapter(TView::class.java, emptySet(), "parent")

  @Volatile
  private var constructorRef: Constructor<TViewButton>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TViewButton").append(')') }

  override fun fromJson(reader: JsonReader): TViewButton {
    var kind: Kind? = null
    var style: TStyleClass? = null
    var views: Array<TView>? = null
    var id: String? = null
    var focusable: Boolean? = null
    var enabledBy: String? = null
    var textContent: TextContent? = null
    var styleClass: String? = null
    var action: Action? = null
    var isRoot: Boolean? = null
    var parent: TView? = null
    // Tells an explicit null parent, which overwrites the object's parent, apart from an absent
    // one, which leaves the parent as constructed.
    var parentSet: Boolean = false
    // Constructor bitmask in which a set bit means use that parameter's default; it starts at -1
    // (all bits set), and fromJson clears only bit 4 (value 16), which belongs to focusable as the
    // fifth parameter.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped together with their values instead of failing the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null kind fails here; a missing kind is reported after the loop.
          kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
        }
        1 -> {
          style = nullableTStyleClassAdapter.fromJson(reader)
        }
        2 -> {
          views = nullableArrayOfTViewAdapter.fromJson(reader)
        }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          focusable = nullableBooleanAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null reaches the
          // constructor as null rather than as the declared default.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          enabledBy = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          textContent = nullableTextContentAdapter.fromJson(reader)
        }
        7 -> {
          styleClass = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          action = nullableActionAdapter.fromJson(reader)
        }
        9 -> {
          // A JSON null for isRoot throws, while leaving the name out keeps the object's own
          // value.
          isRoot = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)
        }
        10 -> {
          parent = nullableTViewAdapter.fromJson(reader)
          parentSet = true
        }
      }
    }
    reader.endObject()
    // -1 with bit 4 cleared is 0xffffffef (-17), so this holds only when focusable was read;
    // otherwise mask0 stays -1 and the reflective branch runs.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      val kind = kind ?: throw Util.missingProperty("kind", "kind", reader)
      return TViewButton(
          kind = kind,
          style = style,
          views = views,
          id = id,
          focusable = focusable,
          enabledBy = enabledBy,
          textContent = textContent,
          styleClass = styleClass,
          action = action
      ).apply {
        // isRoot is not a constructor parameter, so it is set afterwards, falling back to the
        // value the object was built with.
        this.isRoot = isRoot ?: this.isRoot
        if (parentSet) {
          this.parent = parent
        }
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TViewButton> =
          this.constructorRef ?: TViewButton::class.java.getDeclaredConstructor(
          Kind::class.java, TStyleClass::class.java, Array<TView>::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java,
          TextContent::class.java, String::class.java, Action::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the nine constructor parameters, then mask0 and a null marker;
      // exceptions thrown inside the constructor arrive wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          kind ?: throw Util.missingProperty("kind", "kind", reader),
          style,
          views,
          id,
          focusable,
          enabledBy,
          textContent,
          styleClass,
          action,
          mask0,
          null
      ).apply {
        this.isRoot = isRoot ?: this.isRoot
        if (parentSet) {
          this.parent = parent
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: TViewButton?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all eleven names in a fixed order; null values reach the writer as JSON null, and the
    // writer's serializeNulls setting decides whether the name is kept.
    writer.beginObject()
    writer.name("kind")
    kindAdapter.toJson(writer, value_.kind)
    writer.name("style")
    nullableTStyleClassAdapter.toJson(writer, value_.style)
    writer.name("views")
    nullableArrayOfTViewAdapter.toJson(writer, value_.views)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("focusable")
    nullableBooleanAdapter.toJson(writer, value_.focusable)
    writer.name("enabledBy")
    nullableStringAdapter.toJson(writer, value_.enabledBy)
    writer.name("content")
    nullableTextContentAdapter.toJson(writer, value_.textContent)
    writer.name("class")
    nullableStringAdapter.toJson(writer, value_.styleClass)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.name("isRoot")
    // isRoot is written as a primitive, so reading this output back never trips the isRoot null
    // check in fromJson.
    booleanAdapter.toJson(writer, value_.isRoot)
    writer.name("parent")
    nullableTViewAdapter.toJson(writer, value_.parent)
    writer.endObject()
  }
}
