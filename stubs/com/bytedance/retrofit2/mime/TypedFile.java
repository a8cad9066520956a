package com.bytedance.retrofit2.mime;

import java.io.File;

/**
 * Stand-in for the maker's HTTP client's file part: a file and its MIME type.
 */
public class TypedFile {
    final String mimeType;
    final File file;

    public TypedFile(String mimeType, File file) {
        this.mimeType = mimeType;
        this.file = file;
    }
}
