package com.android.ttcjpaysdk.thirdparty;

/**
 * One key=value pair of the sorted sign string.
 */
final class SignParam {
    final String key;
    final String value;

    SignParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
