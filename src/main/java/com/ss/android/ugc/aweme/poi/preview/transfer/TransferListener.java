/*
 * Declares no members, so implementing it requires no methods.
 */
package com.ss.android.ugc.aweme.poi.preview.transfer;

public interface TransferListener {
}
