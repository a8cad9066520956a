package com.bytedance.ies.bullet.kit.rn.core

/** A native module that a React Native kit package adds to a Bullet container's instance. */
interface c
