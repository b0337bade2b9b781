/*
 * Opens the exchange for a call and passes the call on. It first checks, under the call's lock,
 * that the call has not been released and has no exchange yet. It then gets a connection from the
 * call's exchange finder, builds an HTTP/2 or HTTP/1 codec, attaches a CallExchange to the call,
 * and sends the request on through a copy of the chain that carries that exchange.
 */
package net.jalvovia

import app.database2.CallExchange
import client.Interceptor
import client.Response
import http1.Http1ExchangeCodec
import http2.Http2ExchangeCodec
import java.io.IOException
import java.util.concurrent.TimeUnit
import pipeline.Chain
import stream.Sink
import stream.Source

object ConnectInterceptor : Interceptor {
    override fun intercept(chain: Chain): Response {
        val call = chain.call
        // A second pass on the same call fails these checks, because the flags are set to true
        // further down.
        synchronized(call) {
            check(!call.released) { "released" }
            check(!call.hasExchange) { "Check failed." }
            check(!call.noMoreExchanges) { "Check failed." }
        }
        val exchangeFinder = call.exchangeFinder!!
        val connection = exchangeFinder.findConnection()
        val client = call.client
        val codex =
            if (connection.http2Connection != null) {
                Http2ExchangeCodec(
                    client,
                    connection,
                    chain,
                    connection.http2Connection!!,
                )
            } else {
                // The same read timeout goes to the socket and to the source, so a
                // readTimeoutMillis of 10000 gives 10000 ms on both.
                connection.socket.soTimeout = chain.readTimeoutMillis
                val pair = connection.routeFields
                val source = pair.third as Source
                source.delegate.timeout().timeout(chain.readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
                (pair.first as Sink).delegate.timeout()
                    .timeout(chain.writeTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
                Http1ExchangeCodec(client, connection, pair)
            }
        val exchange = CallExchange(call, exchangeFinder, codex)
        call.exchange = exchange
        call.interactionExchange = exchange
        synchronized(call) {
            call.noMoreExchanges = true
            call.hasExchange = true
        }
        // A call canceled by this point throws IOException, with the exchange already attached and
        // both flags already set.
        if (call.isCanceled) {
            throw IOException("Canceled")
        } else {
            // The copied chain differs only in its exchange.
            return chain.copy(
                exchange = exchange
            ).proceed(chain.request)
        }
    }
}
