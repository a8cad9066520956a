/*
 * Plain holder for an int array, a String array and a ContactModelV2 list; the arrays start null
 * and the list starts empty and immutable.
 */
package com.ss.android.ugc.aweme.utils;

import com.ss.android.ugc.aweme.friends.model.ContactModelV2;

import java.util.Collections;
import java.util.List;

public final class ContactSelection {
    public int[] indices;
    public String[] names;

    public List<ContactModelV2> contacts = Collections.emptyList();
}
