package com.bytedance.ies.bullet.kit.lynx

/** The Lynx kit's API in the Bullet core, as its container asks for it by class. */
interface ILynxKitApi : LynxKitApi
