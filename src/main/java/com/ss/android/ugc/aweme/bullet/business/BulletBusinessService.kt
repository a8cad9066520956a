package com.ss.android.ugc.aweme.bullet.business

/** The businesses of an ad landing page in a Bullet container. */
object BulletBusinessService {
    /** One business of a page, with the page's business context (its activity and parameters). */
    abstract class Business(@JvmField val businessContext: AdBusinessContextImpl)
}
