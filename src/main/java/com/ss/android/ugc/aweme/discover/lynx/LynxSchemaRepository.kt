/*
 * Supplies card schemas by search tab. The general tab starts a server fetch and returns null, and
 * the result later lands in cachedResponse. The user tab returns a local response at once. Each
 * call clears the cache first.
 */
package com.ss.android.ugc.aweme.discover.lynx

import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.discover.ui.SearchTabList

object LynxSchemaRepository {
    @JvmField
    @Volatile
    var cachedResponse: LynxSchemaResponse? = null
    @JvmField
    var pendingTask: Task<LynxSchemaResponse>? = null

    private fun clearCache() {
        cachedResponse = null
    }

    fun getSchema(keyword: String, position: Int): LynxSchemaResponse? {
        clearCache()
      // The general tab fetches from the server; the user tab gets local placeholder cards
      if (position == SearchTabList.GENERAL_INDEX) {
          requestSchema(keyword)
          return null
      }else if (position == SearchTabList.USER_INDEX) {
          return LynxSchemaResponse().also {
              it.data = LynxSchemaData().also {
                  it.lynx = mutableListOf<LynxSchema>().apply {
                      // The list holds ten references to the same shared LynxSchemaHolder object,
                      // not ten copies.
                      repeat(10) {
                          add(LynxSchemaHolder.schema)
                      }
                  }
              }
          }
      }
      return null
    }

    fun requestSchema(keyword: String) {
        clearCache()
        // Count is fixed at 1; onSuccess runs the callback only when the fetch succeeds, so a
        // failure leaves cachedResponse null.
        pendingTask = Api.instance.fetchSchema(keyword, 1).onSuccess(LynxSchemaFetchCallback)
    }

    private object LynxSchemaFetchCallback : Continuation<LynxSchemaResponse, LynxSchemaResponse> {
        override fun then(task: Task<LynxSchemaResponse>): LynxSchemaResponse? {
            return task.result.also {
                cachedResponse = it
            }
        }
    }
}
