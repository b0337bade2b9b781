package kz

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

/** Binds NULL for a null value, as Room's generated adapters do. */
fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) = if (value == null) bindNull(index) else bindText(index, value)

fun SQLiteStatement.bindLongOrNull(index: Int, value: Long?) = if (value == null) bindNull(index) else bindLong(index, value)

/** The row's column of that name, or null where it holds NULL. */
fun SQLiteStatement.textOrNull(name: String): String? = getColumnIndexOrThrow(this, name).let { if (isNull(it)) null else getText(it) }

fun SQLiteStatement.longOrNull(name: String): Long? = getColumnIndexOrThrow(this, name).let { if (isNull(it)) null else getLong(it) }

fun SQLiteStatement.text(name: String): String = getText(getColumnIndexOrThrow(this, name))

fun SQLiteStatement.long(name: String): Long = getLong(getColumnIndexOrThrow(this, name))
