/*
 * Records one file entry in a package by its fixed name, with an offset and size that can still
 * change after construction.
 */
package com.bytedance.bdp.appbase.pkgloader.ttapkg;

public final class PkgFile {

    public final String fileName;
    public int offset;
    public int size;

    public PkgFile(String name, int off, int sz) {
        fileName = name;
        offset = off;
        size = sz;
    }

    @Override
    public String toString() {
        return "TTAPkgFile{" +
                "fileName='" + fileName + '\'' +
                ", offset=" + offset +
                ", size=" + size +
                '}';
    }
}
