package com.ss.android.ugc.aweme.search.param

import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

/**
 * Instances come only from create(). Each setter changes this builder and returns it for chaining.
 */
public class SearchParamBuilder private constructor() {
  @JvmField
  public var searchFlag: Boolean = false

  @JvmField
  public var searchSource: Int = 0

  @JvmField
  public var searchPosition: Int = 0

  @JvmField
  public var searchType: String = ""

  @JvmField
  public var searchLabel: String = ""

  @JvmField
  public var searchKeyword: String = ""

  @JvmField
  public var enterFrom: String = ""

  /** How the result was entered, as the goods cards' clicks report it (enter_method). */
  public var enterMethod: String = ""

  /**
   * Has no setter; assign the field directly.
   */
  @JvmField
  public var pageName: String = ""

  @JvmField
  public var searchId: String = ""

  @JvmField
  public var implId: String = ""

  @JvmField
  public var logPbBean: LogPbBean = LogPbBean()

  @JvmField
  public var logPbStr: String = ""

  /**
   * Stays -1 until setRank is called.
   */
  @JvmField
  public var rank: Int = -1

  @JvmField
  public var searchResultId: String = ""

  @JvmField
  public var listResultType: String = ""

  /**
   * Has no setter; assign the field directly.
   */
  @JvmField
  public var extra: String = ""

  /** The item's place in its search's sequence, and the request that brought it. */
  @JvmField
  public var searchIndex: Int = 0

  /** The request id that the caller gave, if any (see requestId). */
  private var givenRequestId: String = ""

  /**
   * Each text provider defaults to returning an empty string for any Aweme, so it can be invoked
   * without a null check.
   */
  @JvmField
  public var awemeTextProvider: (Aweme) -> String = { "" }

  @JvmField
  public var secondaryProvider: (Aweme) -> String = { "" }

  /**
   * Has no setter; assign the field directly.
   */
  @JvmField
  public var tertiaryProvider: (Aweme) -> String = { "" }

  public fun setSearchSource(searchSource: Int): SearchParamBuilder {
    this.searchSource = searchSource
    return this
  }

  public fun setLogPb(logPbBean: LogPbBean): SearchParamBuilder {
    this.logPbBean = logPbBean
    return this
  }

  public fun setSearchType(searchTypeStr: String): SearchParamBuilder {
    searchType = searchTypeStr
    return this
  }

  public fun setSearchFlag(flag: Boolean): SearchParamBuilder {
    searchFlag = flag
    return this
  }

  /**
   * Unlike withAwemeTextProvider, this returns Unit and cannot be chained.
   */
  public fun setAwemeTextProvider(awemeTextProvider: (Aweme) -> String) {
    this.awemeTextProvider = awemeTextProvider
  }

  public fun setSearchPosition(searchPosition: Int): SearchParamBuilder {
    this.searchPosition = searchPosition
    return this
  }

  public fun setSearchLabel(searchLabel: String): SearchParamBuilder {
    this.searchLabel = searchLabel
    return this
  }

  public fun withAwemeTextProvider(awemeTextProvider: (Aweme) -> String): SearchParamBuilder {
    this.awemeTextProvider = awemeTextProvider
    return this
  }

  public fun setRank(rank: Int): SearchParamBuilder {
    this.rank = rank
    return this
  }

  public fun setSearchKeyword(searchKeyword: String): SearchParamBuilder {
    this.searchKeyword = searchKeyword
    return this
  }

  public fun withSecondaryProvider(secondaryProvider: (Aweme) -> String): SearchParamBuilder {
    this.secondaryProvider = secondaryProvider
    return this
  }

  public fun setEnterFrom(enterFrom: String): SearchParamBuilder {
    this.enterFrom = enterFrom
    return this
  }

  public fun setSearchId(searchId: String): SearchParamBuilder {
    this.searchId = searchId
    return this
  }

  public fun setImplId(implId: String): SearchParamBuilder {
    this.implId = implId
    return this
  }

  public fun setLogPbStr(logPbStr: String): SearchParamBuilder {
    this.logPbStr = logPbStr
    return this
  }

  public fun setSearchResultId(searchResultId: String): SearchParamBuilder {
    this.searchResultId = searchResultId
    return this
  }

  /** The searched words, as the cards' events name them. */
  public val keyword: String
    get() = searchKeyword

  /** The card's place in the list, as the live cards' events name it. */
  public fun getAwemePosition(): Int = rank

  /** The answer's log_pb, as the live cards' events name it. */
  public val logPb: String
    get() = logPbStr

  /** The answer's impression (request) id. */
  public val imprId: String
    get() = implId

  /** The request that brought the item: the one given, else the answer's impression id. */
  public val requestId: String
    get() = givenRequestId.ifEmpty { implId }

  /** The aladdin card's doc that a video was opened from, and its kind. */
  @JvmField
  public var docId: String = ""
  @JvmField
  public var docType: String = ""

  public fun setDocId(docId: String): SearchParamBuilder {
    this.docId = docId
    return this
  }

  public fun setDocType(docType: String): SearchParamBuilder {
    this.docType = docType
    return this
  }

  public fun setListResultType(listResultType: String): SearchParamBuilder {
    this.listResultType = listResultType
    return this
  }

  public fun setSearchIndex(searchIndex: Int): SearchParamBuilder {
    this.searchIndex = searchIndex
    return this
  }

  public fun setRequestId(requestId: String): SearchParamBuilder {
    this.givenRequestId = requestId
    return this
  }

  public companion object {
    public fun create(): SearchParamBuilder = SearchParamBuilder()
    @JvmStatic
    public fun createDefault(): SearchParamBuilder = SearchParamBuilder()
    @JvmStatic
    public fun newInstance(): SearchParamBuilder = SearchParamBuilder()
  }
}
