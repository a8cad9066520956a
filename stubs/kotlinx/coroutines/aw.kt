/* Stand-in for the shrunk name of kotlinx.coroutines' dispatchers in the first commit's calls
 * (aw.c(): the dispatcher for blocking I/O); hands on to Dispatchers. */
package kotlinx.coroutines

object aw {
    @JvmStatic
    fun c(): CoroutineDispatcher = Dispatchers.IO
}
