package com.bytedance.ies.bullet.core.kit

/** What a kit runs on. */
interface KitRuntime

/** What a kit tells its host. */
interface KitEvents

/** What a kit hands back. */
interface KitResult

/** What a kit fails with. */
interface KitError

/** A kit's per-package settings. */
interface KitSettingsProvider : KitRuntime

/** A kit's per-package delegates. */
interface KitDelegatesProvider : KitEvents

/** A running kit instance (a session) as its callers see it. */
interface KitInstanceApi : KitResult

/** A kit's settings for every package. */
interface KitGlobalSettingsProvider : KitError

/** A native package that a kit loads. */
interface KitPackage

/** Loads kits at run time; the host hands one to the container builder. */
interface KitDynamic

/** A kit-level delegate handed out by a kit provider. */
interface BulletKit
