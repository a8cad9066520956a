/*
 * Deletes a file by path; false for a null path or a failed deletion.
 */
package com.evnoza

import java.io.File

object BenchmarkUtils {
    @JvmStatic
    fun deleteFile(path: String?): Boolean = path != null && File(path).delete()
}
