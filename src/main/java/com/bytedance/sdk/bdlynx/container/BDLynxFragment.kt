/*
 * Displays one Lynx card in a fragment. onCreate reads the required uri argument, onCreateView
 * inflates the layout holding lynx_view, and onActivityCreated chooses a loading path by URI
 * scheme. sslocal and http(s) URIs load the view at once, while bdlynx URIs are parsed and fetched
 * through BDLynxManager, which updates the view in a callback.
 */
package com.bytedance.sdk.bdlynx.container

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.bdlynx.BDLynxManager
import com.bytedance.sdk.bdlynx.R
import com.bytedance.sdk.bdlynx.core.log.LynxLogger
import com.bytedance.sdk.bdlynx.env.SchemaParser
import com.bytedance.sdk.bdlynx.template.resource.ResourceRequest
import com.bytedance.sdk.bdlynx.view.BDLynxView
import com.ss.android.ugc.aweme.discover.lynx.LynxViewReleaseObserver

// Fragment hosting a single Lynx view, loaded from the "uri" argument
class BDLynxFragment : Fragment() {
    private lateinit var uri: Uri

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both !! operators throw a NullPointerException if the fragment has no arguments or no
        // "uri" Parcelable, so callers must set this argument before the fragment is created.
        uri = arguments!!.getParcelable("uri")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lynx_container, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is bound to the view lifecycle rather than the fragment's, so it follows
        // each inflated view instance.
        viewLifecycleOwner.lifecycle.addObserver(LynxViewReleaseObserver(requireView().findViewById(R.id.lynx_view)))
        when (uri.scheme) {
            "sslocal" -> { // the query carries the template source
                val resource = uri.query
                resource?.let {
                    val view = requireView().findViewById<BDLynxView>(R.id.lynx_view)
                    view.loadSource(it)
                }
            }
            "http", "https" -> { // load the full URL
                val view = requireView().findViewById<BDLynxView>(R.id.lynx_view)
                view.loadSource(uri.toString())
            }
            "bdlynx" -> { // resolve the card through the manager
                val biz = SchemaParser.parse(uri)
                // A URI the parser rejects is dropped silently, unlike the other failure paths,
                // which log a warning.
                if (biz != null) {
                    val appId = biz.appId
                    val templateName = biz.templateName
                    // The request carries only the template data and URL; appId and templateName
                    // are passed to loadCard as separate arguments.
                    val builder = ResourceRequest()
                    builder.templateData = biz.templateData
                    builder.templateUrl = biz.templateUrl

                    BDLynxManager.loadCard(appId, templateName, builder) { errCode, resource ->
                        if (errCode == 0 && resource != null) {
                            // getView() is used instead of requireView() because the callback may
                            // run after onDestroyView, when the view is null and the load is
                            // skipped.
                            val view = getView()?.findViewById<BDLynxView>(R.id.lynx_view)
                            view?.loadResource(resource)
                        } else LynxLogger.warn(
                            "BDLynxFragment",
                            "processUri fail: scheme=bdlynx, errCode=$errCode"
                        )
                    }
                }
            }
            else -> LynxLogger.warn("BDLynxFragment", "processUri fail: not supported scheme")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }
}
