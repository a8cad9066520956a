package com.ss.android.ugc.aweme.anchor.adapter

import com.ss.android.ugc.aweme.anchor.api.model.AnchorModule
import me.drakeet.multitype.Linker

/**
 * Maps a module to its view type: type 1 modules give 1 without cells and 2 with cells,
 * type 2 and type 3 modules with cells give 3 and 4, everything else gives 0.
 */
object ModuleTypeLinker : Linker<AnchorModule> {

    override fun index(module: AnchorModule): Int {
        return when {
            // This check must come before the next one, which matches every type 1 module. A null
            // or absent type falls through to 0.
            module.moduleType == 1 && module.cells.isNullOrEmpty() -> 1
            module.moduleType == 1 -> 2
            module.moduleType == 2 && !module.cells.isNullOrEmpty() -> 3
            module.moduleType == 3 && !module.cells.isNullOrEmpty() -> 4
            else -> 0
        }
    }
}
