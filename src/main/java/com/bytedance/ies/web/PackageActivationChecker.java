package com.bytedance.ies.web;

/** Tells the web kit whether the offline package of an access key is ready to serve pages. */
public interface PackageActivationChecker {
    boolean isPackageActivated(String accessKey);
}
