package com.bytedance.android.shopping.api;

/** Stand-in for the shopping SDK's service type; nothing in the app calls a member of it. */
public interface IEShoppingService {
}
