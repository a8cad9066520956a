/*
 * Getter and setter pair for attaching a SearchParamBuilder to an implementer.
 */
package com.ss.android.ugc.aweme.search.param

public interface ParamBinder {
  public fun getBuilder(): SearchParamBuilder
  public fun bindBuilder(builder: SearchParamBuilder)
}
