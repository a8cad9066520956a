/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.ss.android.ugc.aweme.main.service

interface MainService { }
