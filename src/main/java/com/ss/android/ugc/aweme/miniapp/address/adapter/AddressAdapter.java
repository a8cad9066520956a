/*
 * Backs a RecyclerView list of addresses for an address list activity and marks one position as
 * checked. The adapter owns the shared list and selectedIndex, and hands the same list, activity
 * and adapter to every holder it creates. Rows move the check mark by writing selectedIndex and
 * asking for a full refresh. When a row reports a server-side deletion through the listener, the
 * adapter removes the entry, shifts selectedIndex so the same address stays checked, and opens the
 * activity's editor once the list is empty.
 */
package com.ss.android.ugc.aweme.miniapp.address.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.miniapp.address.AddressListActivity;
import com.ss.android.ugc.aweme.miniapp_api.model.AddressInfo;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    // Position of the address shown as checked.
    public int selectedIndex;

    public interface OnAddressDeletedListener {
        void onAddressDeleted(AddressInfo address);
    }

    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138992);
        // When PatchProxy handles the call, its result is returned. Otherwise the count is zero
        // for a null list and the list size for any other list.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.addresses == null ? 0 : this.addresses.size();
    }

    public void onBindViewHolder(AddressViewHolder addressViewHolder, int position) {
        AddressInfo addressInfo;
        if (PatchProxy.proxy(new Object[]{addressViewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 138991).isSupported) {
            return;
        }
        addressInfo = this.addresses.get(position);
        // The check state is rewritten on every bind from selectedIndex, so changing selectedIndex
        // and calling notifyDataSetChanged is enough to move the check mark.
        addressInfo.setCheckState(this.selectedIndex == position);
        addressViewHolder.bind(addressInfo, this.deleteListener);
    }

    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 138993);
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        return proxy.isSupported ? (AddressViewHolder) proxy.result : new AddressViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.address_list_item, viewGroup, false), this.addresses, this.activity, this);
    }

    public AddressAdapter(AddressListActivity addressListActivity, List<AddressInfo> addresses) {
        this.activity = addressListActivity;
        this.addresses = addresses;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public AddressListActivity activity;
    /**
     * Passed to each holder at bind time and called once the server confirms a deletion.
     */
    private OnAddressDeletedListener deleteListener = new OnAddressDeletedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final void onAddressDeleted(AddressInfo addressInfo) {
            if (PatchProxy.proxy(new Object[]{addressInfo}, this, changeQuickRedirect, false, 138989).isSupported) {
                return;
            }
            if (!CollectionUtils.isEmpty(AddressAdapter.this.addresses) && addressInfo != null) {
                int index = AddressAdapter.this.addresses.indexOf(addressInfo);
                // Example: with selectedIndex 3, deleting index 1 makes it 2, so the same address
                // stays checked. Deleting index 3 resets it to the first row. Deleting index 5
                // leaves it at 3.
                if (index == AddressAdapter.this.selectedIndex) {
                    AddressAdapter.this.selectedIndex = 0;
                } else if (index >= 0 && index < AddressAdapter.this.selectedIndex) {
                    AddressAdapter.this.selectedIndex--;
                }
                if (index >= 0) {
                    AddressAdapter.this.addresses.remove(index);
                    AddressAdapter.this.notifyDataSetChanged();
                    // Once the last address is gone, the activity's editor opens and the selection
                    // resets to 0 for whatever list follows.
                    if (AddressAdapter.this.addresses.size() == 0) {
                        AddressAdapter.this.activity.openAddressEditor(true, null, true);
                        AddressAdapter.this.selectedIndex = 0;
                    }
                }
            }
        }
    };
    public List<AddressInfo> addresses;

}
