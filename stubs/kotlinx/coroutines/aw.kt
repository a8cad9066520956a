/* Stand-in for the shrunk name of kotlinx.coroutines' dispatchers in the first commit's calls
 * (aw.a(): where blocking waits run; aw.b(): the main thread; aw.c(): the dispatcher for
 * blocking I/O); hands on to Dispatchers. */
package kotlinx.coroutines

object aw {
    @JvmStatic
    fun a(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun b(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun c(): CoroutineDispatcher = Dispatchers.IO
}
