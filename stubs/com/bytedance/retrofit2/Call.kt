/* Stand-in for the maker's HTTP client call (com.bytedance.retrofit2.Call): the app's clients are
 * square's retrofit2, so its call is that one. */
package com.bytedance.retrofit2

typealias Call<T> = retrofit2.Call<T>
