/*
 * Joins the kit, UI and extra-parameter provider roles into one interface.
 */
package com.bytedance.ies.bullet.provider

/**
 * Implementers must supply createProviders and provideUi; the other members have defaults.
 */
interface ProviderHost : KitProvider, UiProvider, ExtraParamsProvider
