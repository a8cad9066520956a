/*
 * Callback interface for package loading. It reports error codes with or without a message, the
 * parsed package info, file data given in chunks or whole, saved files, and loaded info, which may
 * throw PkgLoadException.
 */
package com.bytedance.bdp.appbase.pkgloader.ttapkg;

import com.bytedance.bdp.appbase.pkgloader.ttapkg.exception.PkgLoadException;

/**
 * Simple Pkg Loader Callback Interface.
 */
public interface PkgLoaderListener {

    void onError(int errno);

    void onErrorMessage(int errno, String msg);

    void onPkgInfo(PkgInfo info);

    void onFileChunk(PkgFile pkgFile, byte[] data, int len, int offset);

    void onFileLoaded(PkgFile pkgFile, byte[] data);

    void onFileSaved(PkgFile pkgFile, byte[] data);

    void onInfoLoaded(int id, PkgInfo pkgInfo) throws PkgLoadException;

}
