package com.bytedance.jedi.model.f

import io.reactivex.Observable

/**
 * A Jedi fetcher: sends a request (a), keys its answer by the request (b) and turns the answer into
 * the value kept under that key (a with the answer).
 */
abstract class a_2<K, V, REQ, RESP> {
    abstract fun a(req: REQ): Observable<RESP>

    abstract fun b(req: REQ): K

    abstract fun a(req: REQ, resp: RESP): V?

    /** Fetches the raw answer to the request. */
    fun c(req: REQ): Observable<RESP> = a(req)

    /** Fetches for the request: its key and the value made from the answer. */
    fun request(req: REQ): Observable<Pair<K, V?>> = a(req).map { resp -> Pair(b(req), a(req, resp)) }
}
