/*
 * Converts TViewCheckBox objects to and from JSON with Moshi, handing each property to a nested
 * adapter. fromJson collects the names, in any order, into local variables. If "focusable" was
 * present it calls the constructor directly; otherwise it uses Kotlin's default-arguments
 * constructor, found by reflection and cached in constructorRef. Both paths then assign isRoot and
 * parent, which the constructor does not take. toJson writes every property under the names that
 * fromJson accepts.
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

public class TViewCheckBoxJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TViewCheckBox>() {
  /**
   * The when branches in fromJson are keyed by positions in this list; "content" and "class" fill
   * textContent and styleClass.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "style", "views", "content",
      "class", "action", "focusable", "checked", "toggleButton", "isRoot", "parent")

  private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

  private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
      moshi.adapter(TStyleClass::class.java, emptySet(), "style")

  private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
      moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

  private val nullableTextContentAdapter: JsonAdapter<TextContent?> =
      moshi.adapter(TextContent::class.java, emptySet(), "textContent")

  /**
   * Shared by "class" and "toggleButton", which are both nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "styleClass")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "action")

  /**
   * Shared by focusable and checked, so either one may be JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isRoot")

  private val nullableTViewAdapter: JsonAdapter<TView?> =
      moshi.adapter(TView::class.java, emptySet(), "parent")

  /**
   * Filled by the first fromJson call that needs reflection; two concurrent first calls may each
   * do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TViewCheckBox>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TViewCheckBox").append(')') }

  override fun fromJson(reader: JsonReader): TViewCheckBox {
    var kind: Kind? = null
    var style: TStyleClass? = null
    var views: Array<TView>? = null
    var textContent: TextContent? = null
    var styleClass: String? = null
    var action: Action? = null
    var focusable: Boolean? = null
    var checked: Boolean? = null
    var toggleButton: String? = null
    var isRoot: Boolean? = null
    var parent: TView? = null
    // Tells an explicit null parent, which overwrites the object's parent, apart from an absent
    // one, which leaves the parent as constructed.
    var parentSet: Boolean = false
    // Constructor bitmask in which a set bit means use that parameter's default; it starts at -1,
    // and fromJson clears only bit 6 (value 64), which belongs to focusable as the seventh
    // parameter.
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
          textContent = nullableTextContentAdapter.fromJson(reader)
        }
        4 -> {
          styleClass = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          action = nullableActionAdapter.fromJson(reader)
        }
        6 -> {
          focusable = nullableBooleanAdapter.fromJson(reader)
          // The bit is cleared even for JSON null, so "focusable": null passes null, while an
          // absent name lets the declared default false apply.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // checked has no default and therefore no mask bit, so an absent checked is passed as
          // null.
          checked = nullableBooleanAdapter.fromJson(reader)
        }
        8 -> {
          toggleButton = nullableStringAdapter.fromJson(reader)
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
    // -1 with bit 6 cleared is 0xffffffbf (-65). For example, "focusable": true takes the direct
    // call with true, while an object without "focusable" keeps mask0 at -1 and the reflective
    // call yields false.
    if (mask0 == 0xffffffbf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      val kind = kind ?: throw Util.missingProperty("kind", "kind", reader)
      return TViewCheckBox(
          kind = kind,
          style = style,
          views = views,
          textContent = textContent,
          styleClass = styleClass,
          action = action,
          focusable = focusable,
          checked = checked,
          toggleButton = toggleButton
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
      val localConstructor: Constructor<TViewCheckBox> =
          this.constructorRef ?: TViewCheckBox::class.java.getDeclaredConstructor(
          Kind::class.java, TStyleClass::class.java, Array<TView>::class.java,
          TextContent::class.java, String::class.java, Action::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the nine constructor parameters, then mask0 and a null marker;
      // exceptions thrown inside the constructor arrive wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          kind ?: throw Util.missingProperty("kind", "kind", reader),
          style,
          views,
          textContent,
          styleClass,
          action,
          focusable,
          checked,
          toggleButton,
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

  override fun toJson(writer: JsonWriter, value_: TViewCheckBox?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all eleven names in a fixed order; null values reach the writer as JSON null, and
    // serializeNulls decides whether the name is kept.
    writer.beginObject()
    writer.name("kind")
    kindAdapter.toJson(writer, value_.kind)
    writer.name("style")
    nullableTStyleClassAdapter.toJson(writer, value_.style)
    writer.name("views")
    nullableArrayOfTViewAdapter.toJson(writer, value_.views)
    writer.name("content")
    nullableTextContentAdapter.toJson(writer, value_.textContent)
    writer.name("class")
    nullableStringAdapter.toJson(writer, value_.styleClass)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.name("focusable")
    nullableBooleanAdapter.toJson(writer, value_.focusable)
    writer.name("checked")
    nullableBooleanAdapter.toJson(writer, value_.checked)
    writer.name("toggleButton")
    nullableStringAdapter.toJson(writer, value_.toggleButton)
    writer.name("isRoot")
    // isRoot is written as a primitive, so reading this output back never trips the isRoot null
    // check in fromJson.
    booleanAdapter.toJson(writer, value_.isRoot)
    writer.name("parent")
    nullableTViewAdapter.toJson(writer, value_.parent)
    writer.endObject()
  }
}
