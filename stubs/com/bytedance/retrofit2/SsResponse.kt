/* Stand-in for the maker's HTTP client response (com.bytedance.retrofit2.SsResponse): the app's
 * clients are square's retrofit2, so its response is that one. */
package com.bytedance.retrofit2

typealias SsResponse<T> = retrofit2.Response<T>
