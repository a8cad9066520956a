package com.bytedance.ies.bullet.kit.rn

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.KitPackage

/** A host's parts for the React Native kit. */
interface RnKitProvider {
    fun provideKitPackage(providerFactory: ContextContainer): KitPackage?
    fun provideOptions(): RnKitOptions?
    fun provideDelegate(): RnKitDelegate?
}

/** Options of the React Native kit. */
interface RnKitOptions

/** Delegate of the React Native kit. */
interface RnKitDelegate

/** The React Native kit's API, as the container builder loads it by name. */
interface IRnKitApi
