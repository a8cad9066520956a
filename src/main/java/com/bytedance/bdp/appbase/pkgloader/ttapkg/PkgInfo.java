/*
 * Holds the raw package bytes beside the file entries, kept both as a list and as a map keyed by
 * name. getFile drops one leading "./" or "/" before the map lookup, so "./a.js", "/a.js" and
 * "a.js" all find the same entry.
 */
package com.bytedance.bdp.appbase.pkgloader.ttapkg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PkgInfo {

    public final byte[] data;
    public final HashMap<String, PkgFile> fileMap;
    public final List<PkgFile> fileList;

    public PkgInfo(byte[] data) {
        this.data = data;
        fileMap = new HashMap<>();
        fileList = new ArrayList<>();
    }

    public final PkgFile getFile(String fileName) {
        String convertedName;
        if (fileName.startsWith("./")) {
            convertedName = fileName.substring(2);
        } else if (fileName.startsWith("/")) {
            convertedName = fileName.substring(1);
        } else {
            convertedName = fileName;
        }
        // Returns null when no entry has that name.
        return fileMap.get(convertedName);
    }

    @Override
    public String toString() {
        return "TTAPkgInfo{" +
                "mFile=" + fileList +
                '}';
    }

}
