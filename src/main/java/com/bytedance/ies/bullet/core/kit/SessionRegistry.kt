/*
 * Keeps at most one session per KitApi class, and registering a class again replaces its session.
 * findSessionById scans every session and returns the first whose id matches.
 */
package com.bytedance.ies.bullet.core.kit

class SessionRegistry: SessionLookup {

    private val sessions = mutableMapOf<Class<out KitApi<*, *, *, *>>, Session>()

    override fun <T : KitApi<*, *, *, *>> findSession(clazz: Class<out T>): Session? = sessions[clazz]

    override fun findSessionById(sessionId: String): Session? {
        sessions.entries.forEach {
            if (it.value.sessionInfo.sessionId == sessionId) {
                return it.value
            }
        }
        return null
    }

    override fun <T : KitApi<*, *, *, *>> registerSession(clazz: Class<out T>, instance: Session) {
        sessions[clazz] = instance
    }

    /**
     * Each session is sent onError(null) before the map is emptied.
     */
    override fun clearSessions() {
        sessions.forEach {
            it.value.onError(null)
        }
        sessions.clear()
    }
}
