package com.bytedance.ies.web.permission

/** The permission group of a page's host: what its bridges may hand out. */
enum class PermissionGroup {
    PUBLIC, PROTECTED, PRIVATE
}
