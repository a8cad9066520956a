package com.ss.android.ugc.aweme.commercialize.model

import java.io.Serializable

/** A comment of the comment list, as the comment ad's text extras read it. */
class CommentStruct : Serializable
