package com.ss.android.ugc.aweme.commercialize

import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.ss.android.ugc.aweme.app.api.Api

/** What the ad features ask of the app: its API clients and whether the user is in pure mode. */
object CommerceDependencyProvider {
    /** The app's side, which the app's init sets (CommerceDependencyImpl). */
    @JvmStatic
    var dependency: DependService? = null

    @JvmStatic
    fun getDependService(): DependService? = dependency

    @JvmStatic
    fun getDepend(): DependService? = dependency

    open class DependService {
        /** In pure mode the app shows no recommended ads. */
        var pureMode: Boolean = false

        fun <T> createApi(apiClass: Class<T>): T =
            (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
                .createBuilder(Api.BASE_URL).build().create(apiClass)

        fun <T> getService(apiClass: Class<T>): T = createApi(apiClass)

        /** Whether the app shows its dark theme (the system's night mode). */
        fun isDarkMode(): Boolean = (com.ss.android.newmedia.NewMediaApplication.getInst().resources.configuration.uiMode and
            android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }
}
