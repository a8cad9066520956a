/*
 * Shows one address row and wires up its controls. Tapping the row or its radio button makes this
 * row the adapter's selected position. The edit text and icon open the activity's editor for the
 * bound address. The delete text and icon ask for confirmation, send a request in the background,
 * and on a zero status code report the deletion to the adapter's listener on the UI thread. View
 * lookups happen once in the constructor, while the row, edit and delete listeners are set in
 * bind, so they act on the address of the latest bind.
 */
package com.ss.android.ugc.aweme.miniapp.address.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.ies.dmt.ui.dialog.DmtDialog;
import com.bytedance.ies.dmt.ui.toast.ToastHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.miniapp.address.AddressApi;
import com.ss.android.ugc.aweme.miniapp.address.AddressListActivity;
import com.ss.android.ugc.aweme.miniapp.address.DebouncedClickListener;
import com.ss.android.ugc.aweme.miniapp_api.model.AddressInfo;

import java.util.List;
import java.util.concurrent.Callable;

public class AddressViewHolder extends RecyclerView.ViewHolder {
    public AddressAdapter adapter;

    public AddressViewHolder(View view, List<AddressInfo> addressList, AddressListActivity addressListActivity, AddressAdapter addressAdapter) {
        super(view);
        // The child views are looked up once here and reused each time RecyclerView recycles this
        // holder for another address.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 139003).isSupported) {
            this.nameView = (TextView) view.findViewById(R.id.address_item_name);
            this.phoneView = (TextView) view.findViewById(R.id.address_item_phone);
            this.addressView = (TextView) view.findViewById(R.id.address_item_detail);
            this.defaultRadio = (RadioButton) view.findViewById(R.id.address_item_default);
            this.defaultRadio.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 138994).isSupported) {
                        return;
                    }
                    ClickAgent.onClick(view);
                    // getAdapterPosition reads the holder's current position at click time, so the
                    // selection stays correct after earlier rows are removed. A full refresh is
                    // needed because the previously checked row must also be unchecked.
                    AddressViewHolder.this.adapter.selectedIndex = AddressViewHolder.this.getAdapterPosition();
                    AddressViewHolder.this.adapter.notifyDataSetChanged();
                }
            });
            this.editView = (TextView) view.findViewById(R.id.address_item_edit);
            this.deleteView = (TextView) view.findViewById(R.id.address_item_delete);
            this.editIcon = (ImageView) view.findViewById(R.id.address_item_edit_icon);
            this.deleteIcon = (ImageView) view.findViewById(R.id.address_item_delete_icon);
        }
        this.addressList = addressList;
        this.activity = addressListActivity;
        this.adapter = addressAdapter;
    }

    public void bind(final AddressInfo addressInfo, final AddressAdapter.OnAddressDeletedListener deleteListener) {
        // Nothing is bound for a null address.
        if (PatchProxy.proxy(new Object[]{addressInfo, deleteListener}, this, changeQuickRedirect, false, 139002).isSupported || addressInfo == null) {
            return;
        }
        this.nameView.setText(addressInfo.getName());
        this.phoneView.setText(addressInfo.getTelephone());
        this.defaultRadio.setChecked(addressInfo.isCheckState());
        // The parts are joined with single spaces, for example province "A", city "B", district
        // "C" and address "D" show as "A B C D".
        this.addressView.setText(addressInfo.getProvince() + " " + addressInfo.getCity() + " " + addressInfo.getDistrict() + " " + addressInfo.getAddress());
        // These listeners are replaced on every bind because they capture addressInfo; a recycled
        // holder must act on the address it currently shows.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 138995).isSupported) {
                    return;
                }
                ClickAgent.onClick(view);
                AddressViewHolder.this.adapter.selectedIndex = AddressViewHolder.this.getAdapterPosition();
                AddressViewHolder.this.adapter.notifyDataSetChanged();
            }
        });
        this.editView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 138996).isSupported) {
                    return;
                }
                ClickAgent.onClick(view);
                AddressViewHolder.this.activity.openAddressEditor(false, addressInfo, false);
            }
        });
        this.editIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 138997).isSupported) {
                    return;
                }
                ClickAgent.onClick(view);
                AddressViewHolder.this.activity.openAddressEditor(false, addressInfo, false);
            }
        });
        // Asks for confirmation, then deletes the address on the server and removes it from the list.
        DebouncedClickListener deleteClickListener = new DebouncedClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onSafeClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 139001).isSupported) {
                    return;
                }
                // A negative button with a null listener only closes the dialog, so cancelling
                // sends no request.
                new DmtDialog.Builder(AddressViewHolder.this.activity).setMessage(R.string.address_delete_confirm).setPositiveButton(R.string.address_confirm, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void onClick(DialogInterface dialogInterface, int which) {
                        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, 139000).isSupported) {
                            return;
                        }
                        // With no network, a toast is shown and no request is started.
                        if (!NetworkUtils.isNetworkAvailable(AddressViewHolder.this.activity)) {
                            ToastHelper.makeToast(AddressViewHolder.this.activity, R.string.address_network_error).show();
                            return;
                        }
                        // The request runs on a background thread. The continuation is run on
                        // Task.UI_THREAD_EXECUTOR because it shows toasts and, through the
                        // listener, changes the adapter.
                        Task.callInBackground(new Callable<BaseResponse>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public final BaseResponse call() throws Exception {
                                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138999);
                                if (proxy.isSupported) {
                                    return (BaseResponse) proxy.result;
                                }
                                // A null id is sent as 0.
                                long id = addressInfo.getId() == null ? 0L : addressInfo.getId();
                                int districtCode = addressInfo.getDistrictCode();
                                // The deletion is sent through updateAddress with the address's
                                // current name, phone, district code and street.
                                return AddressApi.updateAddress(id, addressInfo.getName(), addressInfo.getTelephone(), districtCode, addressInfo.getAddress(), 2);
                            }
                        }).continueWith(new Continuation<BaseResponse, Void>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public final Void then(Task<BaseResponse> task) throws Exception {
                                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 138998);
                                if (proxy.isSupported) {
                                    return (Void) proxy.result;
                                }
                                // A thrown exception or a null response is reported as a network
                                // error, and the list is left unchanged.
                                if (task.isFaulted() || task.getResult() == null) {
                                    ToastHelper.makeToast(AddressViewHolder.this.activity, R.string.address_network_error).show();
                                    return null;
                                }
                                // Only status code 0 removes the address locally, through the
                                // adapter's listener. Any other code shows the server's
                                // status_msg, and the row stays.
                                if (task.getResult().status_code == 0) {
                                    if (deleteListener != null) {
                                        deleteListener.onAddressDeleted(addressInfo);
                                    }
                                } else {
                                    ToastHelper.makeToast(AddressViewHolder.this.activity, task.getResult().status_msg).show();
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                    }
                }).setNegativeButton(R.string.address_cancel, null).create().show();
            }
        };
        // The text and the icon share one listener instance, so either control starts the same
        // confirmation flow.
        this.deleteView.setOnClickListener(deleteClickListener);
        this.deleteIcon.setOnClickListener(deleteClickListener);
    }

    TextView nameView;
    TextView phoneView;
    public static ChangeQuickRedirect changeQuickRedirect;
    RadioButton defaultRadio;
    ImageView deleteIcon;
    TextView deleteView;
    public AddressListActivity activity;
    private List<AddressInfo> addressList;
    ImageView editIcon;
    TextView editView;
    TextView addressView;
}
