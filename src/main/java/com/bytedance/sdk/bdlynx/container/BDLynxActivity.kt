package com.bytedance.sdk.bdlynx.container

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Hosts the card screen: the route aweme://bdlynx/card?uri=<card uri> (sslocal, http(s) or
 * bdlynx) hands the card uri to BDLynxFragment.
 */
class BDLynxActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val card = intent.data?.getQueryParameter("uri")
            if (card == null) {
                finish()
                return
            }
            val fragment = BDLynxFragment()
            fragment.arguments = Bundle().apply { putParcelable("uri", Uri.parse(card)) }
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}
