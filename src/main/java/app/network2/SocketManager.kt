/*
 * Holds one Socket.IO connection per instance, authenticated by the current user's id and access
 * token sent in the query string. connect creates the socket on first use and returns a
 * Completable that completes on the connect event, or fails on a connect error or timeout. emit
 * and listenWhenReady connect first when no socket exists yet. That lets subscribeBroadcastItem be
 * called cold: it asks the server to enter broadcast rooms, then listens for frontEvent.
 */
package app.network2

import app.instances.ZalveroInstanceCache
import app.json.JsonParser
import app.nullsafety.isNotNull
import app.nullsafety.isNull
import app.session.UserManager
import app.util.AppUtils
import zalvero.instance.ZalveroInstance
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import org.json.JSONObject
import timber.log.Timber
import java.util.UUID

class SocketManager(private val zalveroInstance: ZalveroInstance) {
    internal var socket: Socket? = null

    private fun buildAuthQuery(): String? {
        val userManager = UserManager.getCurrent()
        val userId = userManager.getUserId()
        val accessToken = userManager.accessToken

        // Returns null when there is no access token, which stops createSocket. Example: userId 5
        // and token "Bearer abc" give "t=<8 random letters>&userId=5&Authorization=Bearer%20abc";
        // buildMap keeps insertion order, and only spaces are escaped.
        return if (accessToken.isNotEmpty()) {
            val query = buildMap {
                put("t", AppUtils.randomLetters(8))
                put("userId", userId)
                put("Authorization", accessToken.replace(" ", "%20"))
            }

            query
                .map { "${it.key}=${it.value}" }
                .joinToString("&")
        } else {
            null
        }
    }

    private fun createSocket(): Socket? {
        val options = IO.Options().apply {
            query = buildAuthQuery()
        }

        // The result is also null when the settings hold no socket base URL; connect then
        // completes without a socket.
        return if (options.query.isNotNull()) {
            zalveroInstance.settingsManager.socketSettings
                ?.baseUrl
                ?.let { url ->
                    IO.socket(url, options)
                }
        } else {
            null
        }
    }

    private fun emit(event: String, vararg args: Any) {
        val nonNullSocket = socket
        if (nonNullSocket == null) {
            // If no socket can be created, connect completes at once and emitWhenReady finds
            // socket null, so the event is dropped.
            connect().doOnComplete {
                emitWhenReady(event, args)
            }.subscribe()
        } else {
            // Emits even when the socket is not yet connected.
            nonNullSocket.emit(event, *args)
        }
    }

    private fun listenWhenReady(event: String, fn: Emitter.Listener) {
            val nonNullSocket = socket
            if (nonNullSocket == null) {
                connect().doOnComplete {
                    registerListener(event, fn)
                }.subscribe()
            } else {
                nonNullSocket.on(event, fn)
            }
    }

    @Synchronized
    fun connect(): Completable {
        // Stays complete and is returned as is when the socket is null or already connected.
        var domain = Completable.complete()
        if (socket.isNull()) {
            socket = createSocket()
        }

        val nonNullSocket = socket
        if (nonNullSocket != null && !nonNullSocket.connected()) {
            // The handlers are bound and connect() is called only when the Completable is
            // subscribed, once per subscription.
            domain = Completable.create { task ->
                bindSocketEvents(nonNullSocket, task)
            }
        }

        return domain
    }

    private fun emitWhenReady(event: String, args: Array<out Any>) {
        socket?.emit(event, *args)
    }

    private fun registerListener(event: String, fn: Emitter.Listener) {
        socket?.on(event, fn)
    }

    private fun bindSocketEvents(nonNullSocket: Socket, task: CompletableEmitter) {
        nonNullSocket.also {
            it.on(Socket.EVENT_RECONNECT) { os ->
                Timber.i("SocketIO reconnect args=${os.size}")
            }
                .on(Socket.EVENT_RECONNECTING) { os ->
                    Timber.i("SocketIO reconnecting args=${os.size}")
                }
                .on(Socket.EVENT_CONNECT) { os ->
                    Timber.i("SocketIO connect args=${os.size}")
                    task.onComplete()
                }
                .on(Socket.EVENT_CONNECTING) { os ->
                    Timber.i("SocketIO connecting args=${os.size}")
                }
                .on(Socket.EVENT_ERROR) { os ->
                    Timber.e("SocketIO error args=${os.size}")
                }
                .on(Socket.EVENT_CONNECT_ERROR) { os ->
                    Timber.e("SocketIO connect_error args=${os.size}")
                    // EVENT_ERROR above only logs; just connect errors and timeouts fail the
                    // Completable.
                    task.onError(RuntimeException("Connect error"))
                }
                .on(Socket.EVENT_CONNECT_TIMEOUT) { os ->
                    Timber.i("SocketIO connect_timeout args=${os.size}")
                    task.onError(RuntimeException("Connect time out"))
                }
            it.connect()
        }
    }

    fun unsubscribe(scope: Int) {
        // scope is ignored: every frontEvent listener is removed, including those of other scopes.
        socket?.off("frontEvent")
    }

    fun subscribeBroadcastItem(scope: Int, fn: Emitter.Listener) {
        val rooms = listOf(
            "node:broadcast_item:$scope",
            "node:broadcast_item"
        )

        // Example: scope 7 enters rooms "node:broadcast_item:7" and "node:broadcast_item" with a
        // fresh UUID as bounce. The payload passes through Gson into a JSONObject for the socket.
        emit(
            "enter_rooms",
            JSONObject(
                JsonParser.gson.toJson(
                    RoomsPayload(
                        rooms = rooms,
                        bounce = UUID.randomUUID().toString()
                    )
                )
            )
        )
        // Runs after emit, whose connect call has already set socket synchronously, so the
        // listener is normally registered directly.
        listenWhenReady("frontEvent", fn)
    }

    companion object : ZalveroInstanceCache<SocketManager>(::SocketManager)

    class RoomsPayload(
        @SerializedName("rooms")
        private val rooms: List<String>,
        @SerializedName("bounce")
        private val bounce: String
    )
}
