/*
 * Declares an empty final class with no members.
 */
package com.bytedance.ies.geckoclient.model;

public final class FileType
{
}
