package com.ss.android.ugc.aweme.legoImp.task

import android.content.Context
import com.ss.android.ugc.aweme.global.config.settings.SettingsReader

/** Reads the kept server settings once after the start (their reader and its adapters load here). */
class SettingsReaderInitTask : BootFinishTask() {
    override fun run(context: Context?) {
        SettingsReader.get()
    }
}
