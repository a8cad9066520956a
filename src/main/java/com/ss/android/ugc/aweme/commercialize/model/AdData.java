package com.ss.android.ugc.aweme.commercialize.model;

import java.io.Serializable;

/** The ad data of a search card (its JSON comes as a string). */
public class AdData implements Serializable {
}
