package com.bytedance.ies.bullet.core.kit

/**
 * Finds sessions for a resolver: by the kit API class they were created for or by id.
 */
interface SessionProvider {
    fun <T : Feature<*, *, *, *>> findSession(clazz: Class<out T>): Session?
    fun findSessionById(sessionId: String): Session?
}

/**
 * Where a container keeps the sessions that it opens for one resolver.
 */
interface SchemaSource {
    fun <T : KitApi<*, *, *, *>> findSession(clazz: Class<out T>): Session?
    fun <T : KitApi<*, *, *, *>> registerSession(clazz: Class<out T>, instance: Session)
}

interface SessionManager : SchemaSource, ContainerObserver {
    fun findSessionById(sessionId: String): Session?
    fun clearSessions()
}

interface SessionLookup : SessionManager

/**
 * Watches a container; added and removed through BulletContainer.addObserver.
 */
interface ContainerObserver

/**
 * How a container opens one schema: the id of the session that it creates.
 */
interface SchemaOptions {
    val id: String
}

data class Scheme(override val id: String) : SchemaOptions

/**
 * Names the kit API class that BulletContainer.createKit hands out.
 */
data class KitDescriptor(val apiClass: Class<*>)
