/*
 * Declares an empty class with no members, arguments or behavior.
 */
package com.ss.android.ugc.aweme.commercialize.views.form

class FormPlaceholder
