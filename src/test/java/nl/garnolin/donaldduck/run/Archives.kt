package nl.garnolin.donaldduck.run

import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import stubs.library.LibraryBackendStub

/** A page archive as the backend serves it: a zip of the files [names], each holding its own name. */
fun zip(vararg names: String): ByteArray = ByteArrayOutputStream().also { bytes ->
    ZipOutputStream(bytes).use { zip -> names.forEach { zip.putNextEntry(ZipEntry(it)); zip.write(it.toByteArray()); zip.closeEntry() } }
}.toByteArray()

/** A comic's page [id] as the backend gives it, with its [panels]; its archive, served here, holds its image and theirs. */
fun LibraryBackendStub.pageJson(id: String, vararg panels: String) = """{"id":"$id","imageFileName":"$id.jpg","endNode":false,
    "mediaPackage":{"id":"m-$id","url":"${addFile("m-$id.zip", zip("$id.jpg", *panels))}"},
    "panels":[${panels.joinToString(",") { """{"id":"$it","imageFileName":"$it","clickArea":{"x":0,"y":0,"width":1,"height":1}}""" }}]}"""
