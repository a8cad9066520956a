package com.ss.android.ugc.aweme.commercialize.model;

import java.io.Serializable;

/** The commerce info of a search card. */
public class CommerceInfo implements Serializable {
}
