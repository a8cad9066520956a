/*
 * Declares an empty class with no fields or methods.
 */
package com.bytedance.ies.safemode.status;

public class SafeModeStatus
{
}
