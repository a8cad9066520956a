package com.ss.android.socialbase.downloader.downloader;

/** Stand-in for the downloader's choice of how many parts to fetch a file in. */
public interface IChunkCntCalculator {
    int calculateChunkCount(long totalBytes);
}
