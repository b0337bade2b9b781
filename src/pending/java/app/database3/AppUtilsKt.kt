/*
 * Top-level helpers for Android contexts and Bundles, text and HTTP body decoding, a 4x4 matrix
 * inverse, and Room transactions. The transaction helpers share one path. withTransaction and
 * queryCursor first assert that they run off the main thread and outside a transaction, and
 * withTransaction then blocks through runBlockingNoInterrupt. The suspend helpers runInTransaction
 * and transactionWithContext use executeRead on an open read-only write-ahead-logging database.
 * Otherwise they switch to a context chosen by getTransactionContext.
 */
package app.database3

import android.database.Cursor
import android.os.Bundle
import app.collect.SequenceIterator
import app.compose.ThemeHolder
import app.dispatch8.ContextInterceptorElement
import androidx.room.RoomDatabase
import analytics.DataStoreSuspendLambda
import app.enums.EnumEntryList
import app.fontscale.FontScaleLookup
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import app.graphics.ColorRange
import app.graphics.FontSpec
import app.http.TextValue
import app.reflect.FqNameRoot
import app.reflect.QualifiedName
import app.reflect.ShortName
import app.database2.Query
import app.tasks.TransactionTask
import app.theme.ScreenTheme
import app.transaction.ReadTransactionBlock
import app.transaction.ReadTransactionWork
import app.transaction.TransactionBlock
import app.transaction.TransactionBlock2
import app.transaction.TransactionWork
import app.typography.TextStyleHolder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.charset
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.core.Input
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * When FontScaleLookup has no entry for the configured font scale, a ByteChannelHolder built from
 * that scale is used instead.
 */
fun createDensity(context: android.content.Context): ComicHandler {
    val scale = context.resources.configuration.fontScale
    val toScaledPixel = FontScaleLookup.find(scale)?: ByteChannelHolder(scale)
    return ComicHandler(context.resources.displayMetrics.density, scale, toScaledPixel)}

/**
 * Only the text color depends on the theme; every other style argument is fixed.
 */
fun createTextStyle(fontSpec: FontSpec, theme: ThemeHolder): TextStyleHolder {
    val color = ScreenTheme.colors(theme).textColor
    var values =  LoginScreenUtils. packFloatBits(0.0f, 4294967296L/*0x100000000*/)

    val style = TextStyleHolder(color,
        LoginScreenUtils.packInt(1),
        ColorRange.REGULAR, fontSpec, values, 3,
        LoginScreenUtils.packFloatBits(1.5f, 8589934592L/*0x200000000*/), 16613208)
    return style
}

/**
 * A charset named in the Content-Type header wins over the argument. With no header, or a header
 * without a charset, the charset argument decodes the body, so text/plain; charset=UTF-16 decodes
 * as UTF-16 even when ISO-8859-1 is passed.
 */
suspend fun decodeBody(response: HttpResponse, charset: Charset): String {
    val headers =  response.headers
    val ct = headers["Content-Type"]
    val charset1 = ( ct?.let { ContentType.parse(it) })?.charset() ?: charset
    val decoder = charset1.newDecoder()
    val input = response.call.bodyNullable(typeInfo<Input>()) as Input
    return  decoder.decode(input)
}

fun createDecoderHolder(text:String):TextValue{
    return TextValue(text)
}

/**
 * Follows baseContext through each ContextWrapper layer until an Application appears. A context
 * that is neither a wrapper nor an Application ends the walk with IllegalStateException.
 */
fun findApplication(context: android.content.Context):android.app.Application{
    var ctx=context
    when(ctx){
        is android.app.Application->{return ctx }
        else->{while(ctx is android.content.ContextWrapper){
            ctx=ctx.baseContext
            when(ctx){
                is android.app.Application->{return ctx}
            }
        } //end while
            throw IllegalStateException("Could not find an Application in the given context: $context")}
    }
}

/**
 * Only a null value throws, and the exception carries the given message.
 */
fun requireNonNullParam(message:String,value:Any?){
    if(value==null){
        throw java.lang.NullPointerException(message)
    }
}

/**
 * The response context must hold a Job that is a CompletableJob: a missing Job fails the non-null
 * assertion, and any other Job type fails the cast. The job is completed rather than cancelled, so
 * running children are awaited.
 */
fun cancelCoroutine(response: HttpResponse){
    var job=response.coroutineContext[Job]!!
    (job as CompletableJob).complete()
}

var stringCache:Array<String>?=null

fun enumEntries(entries: Array<Enum<*>>): EnumEntryList {
    return EnumEntryList(entries)
}

const val DEFAULT_MODE=0

const val DEFAULT_FLAGS=0

/**
 * Builds the transaction context from the database's coroutine scope plus any interceptor carried
 * by a ContextInterceptorElement in the caller's context.
 */
suspend fun getTransactionContext(
    db: RoomDatabase,
    inheritCoroutineContext: Boolean
): CoroutineContext {
    var key= ContextInterceptorElement.key
    var element =  coroutineContext[key]
    var interceptorElement= (element as ContextInterceptorElement?)
    var interceptor=  (interceptorElement?.interceptor)
    var coroutineContext = interceptor
    // On an open database, a found interceptor is added to the scope context. Without one,
    // inheritCoroutineContext true yields db.transactionContext and false yields the bare scope
    // context.
    if (db.isOpenForTransaction()) {
        if (coroutineContext != null) {
            return  db.coroutineScope.coroutineContext.plus(coroutineContext)
        } else if (inheritCoroutineContext) {
            return  db.transactionContext
        } else {
            return  db.coroutineScope.coroutineContext
        }
    }

    // On a database not open for transaction, inheritCoroutineContext has no effect: the scope
    // context is returned, plus the interceptor if one was found.
    var plus: CoroutineContext = db.coroutineScope.coroutineContext.plus(coroutineContext?:EmptyCoroutineContext)
    return plus
}

/**
 * The coroutine from buildCoroutine is stored in nextStep before the iterator is returned, with
 * the iterator passed for both trailing arguments.
 */
fun createFlow(block:Function2<Any?,Continuation<Unit>,Any?>):SequenceIterator{
    val iterator = SequenceIterator()
    iterator.nextStep = buildCoroutine(block, iterator, iterator)
    return iterator
}


// Inverts the 4x4 matrix into inverseOut; returns false when it cannot be inverted.
fun invertMatrix(matrix: FloatArray, inverseOut: FloatArray): Boolean {
    // Arrays shorter than 16 are rejected before any read, leaving inverseOut untouched.
    if (matrix.size < 16 || inverseOut.size < 16) return false

    val m0  = matrix[0]; val m1  = matrix[1]; val m2  = matrix[2]; val m3  = matrix[3]
    val m4  = matrix[4]; val m5  = matrix[5]; val m6  = matrix[6]; val m7  = matrix[7]
    val m8  = matrix[8]; val m9  = matrix[9]; val m10 = matrix[10]; val m11 = matrix[11]
    val m12 = matrix[12]; val m13 = matrix[13]; val m14 = matrix[14]; val m15 = matrix[15]

    // 2x2 determinants built from the first and the last eight elements
    val s0 = m0 * m5 - m1 * m4
    val s1 = m0 * m6 - m2 * m4
    val s2 = m0 * m7 - m3 * m4
    val s3 = m1 * m6 - m2 * m5
    val s4 = m1 * m7 - m3 * m5
    val s5 = m2 * m7 - m3 * m6
    val c0 = m8 * m13 - m9 * m12
    val c1 = m8 * m14 - m10 * m12
    val c2 = m8 * m15 - m11 * m12
    val c3 = m9 * m14 - m10 * m13
    val c4 = m9 * m15 - m11 * m13
    val c5 = m10 * m15 - m11 * m14

    // The determinant expands over the 2x2 minors as s0*c5 - s1*c4 + s2*c3 + s3*c2 - s4*c1 +
    // s5*c0. For the identity matrix only s0 and c5 are 1, so det is 1.
    val det = s5 * c0 + (s3 * c2 + (s2 * c3 + (s0 * c5 - s1 * c4)) - s4 * c1)
    // Only an exact 0f determinant counts as singular, and inverseOut is then left unchanged.
    if (det != 0f) {
        val invDet = 1.0f / det

        // Each entry is a cofactor sum scaled by 1/det; for the identity matrix, inverseOut[0] is
        // m5*c5 = 1.
        inverseOut[0] = (m7 * c3 + (m5 * c5 - m6 * c4)) * invDet
        inverseOut[1] = (m2 * c4 + -m1 * c5 - m3 * c3) * invDet
        inverseOut[2] = (m15 * s3 + (m13 * s5 - m14 * s4)) * invDet
        inverseOut[3] = (m10 * s4 + -m9 * s5 - m11 * s3) * invDet

        val negM4 = -m4
        inverseOut[4] = (m6 * c2 + negM4 * c5 - m7 * c1) * invDet
        inverseOut[5] = (m3 * c1 + (c5 * m0 - m2 * c2)) * invDet
        val negM12 = -m12
        inverseOut[6] = (m14 * s2 + negM12 * s5 - m15 * s1) * invDet
        inverseOut[7] = (m11 * s1 + (s5 * m8 - m10 * s2)) * invDet

        inverseOut[8] = (m7 * c0 + (m4 * c4 - m5 * c2)) * invDet
        inverseOut[9] = (c2 * m1 + -m0 * c4 - m3 * c0) * invDet
        inverseOut[10] = (m15 * s0 + (m12 * s4 - m13 * s2)) * invDet
        inverseOut[11] = (s2 * m9 + -m8 * s4 - m11 * s0) * invDet

        inverseOut[12] = (m5 * c1 + negM4 * c3 - m6 * c0) * invDet
        inverseOut[13] = (m2 * c0 + (m0 * c3 - m1 * c1)) * invDet
        inverseOut[14] = (m13 * s1 + negM12 * s3 - m14 * s0) * invDet
        inverseOut[15] = (m10 * s0 + (m8 * s3 - m9 * s1)) * invDet
    }

    // The same zero test decides both the writes and the result, so true means all 16 outputs were
    // written.
    return !(det == 0f)
}

fun withTransaction(
    db: androidx.room.RoomDatabase,
    deferred: Boolean,
    pessimisticLock: Boolean,
    k: Function1
): Any? {
    // The assertions run before any blocking, so a call from the main thread or from inside a
    // transaction fails at once.
    db.assertNotMainThread()
    db.assertNotInTransaction()
    // When contextHolder holds null, the block runs with an empty context.
    var context = db.contextHolder.get() as CoroutineContext?
    val transactionContext = context ?: EmptyCoroutineContext
    return runBlockingNoInterrupt(TransactionBlock(transactionContext, db, pessimisticLock, deferred, k, null))
}

suspend fun runInTransaction(
    k: Function1,
    db: RoomDatabase
): Any? {
    // An open database that is not both write-ahead-logging and read-only goes through
    // runOnDatabase.
    if (db.isOpenForTransaction() && !(db.isWriteAheadLogging() && db.isReadOnly())) {
        return runOnDatabase(TransactionWork(k, null, db), db)
    }
    // An open read-only WAL database uses executeRead with inheritCoroutineContext false.
    if (db.isOpenForTransaction() && db.isWriteAheadLogging() && db.isReadOnly()) {
        return db.executeRead(false, ReadTransactionWork(k, null, db))
    }
    // A database not yet open falls through to withContext, with context inheritance turned on.
    val ctx=getTransactionContext(db, true)
    var launch= withContext(ctx,TransactionTask(k, null, db))
    return launch
}

suspend fun transactionWithContext(db: RoomDatabase, inheritCoroutineContext: Boolean,sameThread: Boolean,k: Function1): Any? {
    // An open writable database also goes through withContext here.
    if (db.isOpenForTransaction() && db.isWriteAheadLogging() && db.isReadOnly()) {
        return db.executeRead(inheritCoroutineContext, ReadTransactionBlock(sameThread, inheritCoroutineContext, db, null, k, 1))
    }
    // The sameThread flag, not inheritCoroutineContext, is passed to getTransactionContext.
    var ctx=getTransactionContext(db, sameThread)
    var launch = withContext(ctx,TransactionBlock2(null,db,inheritCoroutineContext,sameThread,k))
    return launch
}




fun queryCursor( db: androidx.room.RoomDatabase,query: Query): Cursor {
    // The same two assertions as withTransaction run before querying the writable database.
    db.assertNotMainThread()
    db.assertNotInTransaction()
    return db. openHelper.writableDatabase.query(query)
}

fun putNullString(key:String, bundle:Bundle){
    bundle.putString(key, null)
}

fun putBundleChecked(bundle:Bundle,key:String,value:Bundle){
    bundle.putBundle(key,value)
}

fun putStringList( bundle:Bundle, key:String, values:List<String?>){
    // A list that is already an ArrayList is stored as is; any other list is copied, because
    // putStringArrayList takes an ArrayList.
    bundle.putStringArrayList( key,values as?ArrayList<String> ?: ArrayList(values))
}

@Throws(IOException::class)
fun readText(reader:InputStreamReader):String{
    val buffer = java.io.StringWriter()
    val rBuffer = CharArray(8192)
    // Reads 8192-character chunks until read returns -1, so an empty stream yields an empty
    // string; the reader is not closed here.
    var n = reader.read(rBuffer)
    while (n >=0) {
        buffer.write(rBuffer, 0, n)
        n = reader.read(rBuffer)
    }
    return buffer.toString()
}


fun runBlockingNoInterrupt(block:Function2<Any?,Continuation<Unit>,Any?>): Any? {
    // Clears the current thread's interrupt flag before blocking.
    val wasInterrupted = Thread. interrupted()
    var task = DataStoreSuspendLambda(block,null)
    // The finally block restores an earlier interrupt whether runBlocking returns or throws, so
    // callers still see it.
    try {
        return  runBlocking(EmptyCoroutineContext, task)
    } finally {
        if (wasInterrupted) Thread.currentThread().interrupt()
    }

}

/**
 * The parent is the root path, and the short name is passed both as text and as itself.
 */
fun createClassId(shortName: ShortName): QualifiedName {
    val name = shortName.asString()
    val parent = QualifiedName.root.path
    return QualifiedName(FqNameRoot(name, parent, shortName))
}
