/*
 * Abstract file-operation service bound to a SandboxAppContext. Each operation takes one request
 * object and answers with a result. Plain operations return BaseResult, whose ResultType and
 * optional throwable report the outcome. Reads, file info, stat, save and path conversion return
 * entity-specific results that add their payload. allocUserDirSpace and cleanTempDirAsync take no
 * request object, and cleanTempDirAsync returns nothing, so callers get no outcome from it.
 */
package com.bytedance.bdp.appbase.service.protocol.file

import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.SandboxAppContext
import com.bytedance.bdp.appbase.service.protocol.file.entity.AccessFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.BaseResult
import com.bytedance.bdp.appbase.service.protocol.file.entity.CopyFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.DeleteDirEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.DeleteFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.GetFileInfoEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.MkDirEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.ProtocolToAbsPathEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.ReadDirEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.ReadFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.RenameFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.SaveFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.StatFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.UnzipEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.WriteFileEntity

abstract class FileService(context: SandboxAppContext) : ContextService<SandboxAppContext>(context) {

    abstract fun accessFile(request: AccessFileEntity.Request): BaseResult

    /**
     * Returns a ProtocolToAbsPathEntity.Result, a data class that is not a BaseResult, so it
     * carries a type and a path but no throwable.
     */
    abstract fun convertProtocolPathToAbsPath(request: ProtocolToAbsPathEntity.Request): ProtocolToAbsPathEntity.Result

    abstract fun deleteFile(request: DeleteFileEntity.Request): BaseResult

    /**
     * The result's data is typed Any?, so callers must check its runtime type. It stays null when
     * the type-only Result constructor is used.
     */
    abstract fun readFile(request: ReadFileEntity.Request): ReadFileEntity.Result

    abstract fun writeFile(request: WriteFileEntity.Request): BaseResult

    abstract fun saveFile(request: SaveFileEntity.Request): SaveFileEntity.Result

    /**
     * Reports the outcome only as a Boolean, with no ResultType or throwable.
     */
    abstract fun allocUserDirSpace(size: Long): Boolean

    abstract fun getFileInfo(request: GetFileInfoEntity.Request): GetFileInfoEntity.Result

    abstract fun copyFile(request: CopyFileEntity.Request): BaseResult

    abstract fun renameFile(request: RenameFileEntity.Request): BaseResult

    abstract fun readDir(request: ReadDirEntity.Request): ReadDirEntity.Result

    abstract fun makeDir(request: MkDirEntity.Request): BaseResult

    abstract fun deleteDir(request: DeleteDirEntity.Request): BaseResult

    abstract fun statFile(request: StatFileEntity.Request): StatFileEntity.Result

    abstract fun unzipFile(request: UnzipEntity.Request): BaseResult

    abstract fun cleanTempDirAsync()
}
