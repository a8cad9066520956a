package com.ss.android.ugc.aweme.miniapp.address

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.miniapp.address.adapter.AddressAdapter
import com.ss.android.ugc.aweme.miniapp.address.fragment.EditAddressFragment
import com.ss.android.ugc.aweme.miniapp_api.model.AddressInfo

/**
 * The mini app's shipping addresses (route aweme://miniapp_address): the list from the server, one
 * checked; edit, delete, and add in EditAddressFragment. With no address yet, the editor opens at
 * once (a first add, whose back leaves the page). Leaving answers the checked address.
 */
class AddressListActivity : FragmentActivity(), BaseListModel.NotifyListener {
    val model = AddressListModel()
    lateinit var adapter: AddressAdapter
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_list)
        adapter = AddressAdapter(this, ArrayList())
        findViewById<RecyclerView>(R.id.address_recycler).apply {
            layoutManager = LinearLayoutManager(this@AddressListActivity)
            adapter = this@AddressListActivity.adapter
        }
        findViewById<View>(R.id.address_add).setOnClickListener { openAddressEditor(true, null, false) }
        model.addNotifyListener(this)
        model.sendRequest(1)
    }

    override fun onSuccess() {
        adapter.addresses = ArrayList(model.items)
        adapter.notifyDataSetChanged()
        if (adapter.addresses.isEmpty() && supportFragmentManager.findFragmentById(R.id.address_fragment_container) == null) {
            openAddressEditor(true, null, true)
        }
    }

    override fun onFailed(e: Exception) {
        adapter.addresses = ArrayList()
        adapter.notifyDataSetChanged()
    }

    /** Opens the form: a new address (isAdd), or the given one to edit. */
    fun openAddressEditor(isAdd: Boolean, address: AddressInfo?, isFirstAdd: Boolean) {
        val args = Bundle().apply {
            putBoolean("isAdd", isAdd)
            putBoolean("isFirstAdd", isFirstAdd)
            if (address != null) {
                putLong("id", address.id ?: 0L)
                putString("name", address.name)
                putString("telephone", address.telephone)
                putString("province", address.province)
                putString("city", address.city)
                putString("district", address.district)
                putString("detail", address.address)
                putInt("province_code", address.provinceCode)
                putInt("city_code", address.cityCode)
                putInt("district_code", address.districtCode)
            }
        }
        val fragment = EditAddressFragment()
        fragment.arguments = args
        supportFragmentManager.beginTransaction().add(R.id.address_fragment_container, fragment).commit()
    }

    /** Leaving the page answers its opener (a mini app's chooseAddress) with the checked address. */
    override fun finish() {
        if (::adapter.isInitialized) {
            adapter.addresses.getOrNull(adapter.selectedIndex)?.let { setResult(RESULT_OK, Intent().putExtra(EXTRA_ADDRESS, it)) }
        }
        super.finish()
    }

    /** Closes the form and loads the list again. */
    fun removeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        model.sendRequest(1)
    }

    companion object {
        /** The picked address (an AddressInfo) in the result. */
        const val EXTRA_ADDRESS = "address"
    }
}
