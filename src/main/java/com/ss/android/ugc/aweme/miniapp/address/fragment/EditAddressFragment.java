/*
 * Shows a form for adding a new address or editing an existing one inside AddressListActivity, and
 * saves it through AddressApi. Arguments read in onCreate choose the mode and, when editing, fill
 * the fields in onActivityCreated after initView has wired the views. Text watchers on the name,
 * phone, region and detail fields keep three validity flags and decide, with the province code,
 * whether the submit button is enabled. The submit click checks the values again before
 * saveAddress sends them in the background. The region comes from a lazily built AddressDialog
 * whose city list is fetched off the UI thread and applied back on it.
 */
package com.ss.android.ugc.aweme.miniapp.address.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.dmt.ui.toast.ToastHelper;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.miniapp.address.AddressApi;
import com.ss.android.ugc.aweme.miniapp.address.AddressDialog;
import com.ss.android.ugc.aweme.miniapp.address.AddressListActivity;
import com.ss.android.ugc.aweme.miniapp.address.CityListResponse;
import com.ss.android.ugc.aweme.miniapp.address.AddressSelector;
import com.ss.android.ugc.aweme.miniapp.address.DebouncedClickListener;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditAddressFragment extends Fragment {
    /**
     * True when the form creates a new address; read from the "isAdd" argument, it chooses the
     * title, the starting state of the submit button and whether saveAddress gets id 0.
     */
    public boolean isAdd;
    /**
     * When true, the back button finishes the whole activity instead of only removing this
     * fragment.
     */
    public boolean isFirstAdd;
    /**
     * Id of the address being edited, read from the "id" argument; it is sent to the server only
     * in edit mode.
     */
    public long addressId;
    private ImageView backButton;
    private DmtTextView titleText;
    private RelativeLayout regionLayout;
    public EditText nameEdit;
    public EditText phoneEdit;
    public DmtTextView regionText;
    public EditText detailEdit;
    public Button submitButton;
    public AddressDialog addressPicker;
    /**
     * Region codes from the picker or the arguments; 0, the int default, means no region yet,
     * which is why the checks test provinceCode > 0. Only districtCode is sent when saving.
     */
    public int provinceCode;
    public int cityCode;
    public int districtCode;
    /**
     * Flags kept by the text watchers, true once the field holds any character. They only drive
     * the enabled state of the submit button; the submit click validates the text again on its
     * own.
     */
    public boolean nameValid;
    public boolean phoneValid;
    public boolean detailValid;

    /**
     * The cast is unchecked, so the fragment must be hosted by AddressListActivity; removeFragment
     * is reached through this.
     */
    public final AddressListActivity getAddressListActivity() {
        return (AddressListActivity)getActivity();
    }

    /**
     * The request runs on a Bolts background thread and the reply is handled on the UI thread, so
     * the caller is never blocked. Callers pass 0 as the id for a new address; the trailing 1 is
     * the same for every save.
     */
    public final void saveAddress(final long addressId, final String name, final String phone, final int districtCode, final String address) {
        Task.callInBackground(new Callable<BaseResponse>() {
            @Override
            public BaseResponse call() throws Exception {
                return AddressApi.updateAddress(addressId, name, phone, districtCode, address, 1);
            }
        }).continueWith(new Continuation<BaseResponse, Void>() {
            @Override
            public Void then(Task<BaseResponse> task) throws Exception {
                // The form closes only once the server saved the address; after a failure it stays
                // open with what was typed. It runs on the UI thread because it touches the activity.
                if (!task.isFaulted() && task.getResult() != null && task.getResult().status_code == 0) {
                    getAddressListActivity().removeFragment(EditAddressFragment.this);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Returns null until onCreateView has produced the root view, and the cast is unchecked, so
     * the caller's variable type must match the view in the layout. initView dereferences its
     * results directly and therefore only works once the view exists.
     */
    @Nullable
    private <T extends View> T findView(int id) {
        View rootView = getView();
        if (rootView != null) {
            return (T) rootView.findViewById(id);
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes an arguments bundle is set; missing keys read as false or 0, so a bundle without
        // "isAdd" opens edit mode with id 0.
        Bundle bundle = getArguments();
        isAdd = bundle.getBoolean("isAdd");
        isFirstAdd = bundle.getBoolean("isFirstAdd");
        addressId = bundle.getLong("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, leaving the container to the fragment manager.
        return LayoutInflater.from(this.getActivity()).inflate(R.layout.layout_address_create_address, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must come first: it assigns the view fields used below and sets the validity
        // flags, and the watchers it adds are what react to the setText calls that follow.
        this.initView();

        Bundle bundle = getArguments();
        // In edit mode each setText fires its watcher, so an empty stored name, phone or detail
        // clears its flag and disables submit. The codes are assigned after the texts, so during
        // those calls afterTextChanged still sees provinceCode 0 and leaves the button as initView
        // set it.
        if (!isAdd) {
            nameEdit.setText(bundle.getString("name"));
            phoneEdit.setText(bundle.getString("telephone"));
            // Joins the three names with single spaces, the same format the picker listener
            // writes; a missing name is formatted as the text null.
            regionText.setText(String.format("%s %s %s",
                    bundle.getString("province"),
                    bundle.getString("city"),
                    bundle.getString("district")));
            detailEdit.setText(bundle.getString("detail"));
            provinceCode = bundle.getInt("province_code");
            cityCode = bundle.getInt("city_code");
            districtCode = bundle.getInt("district_code");

            // Only fades the region hint out, so it keeps taking the taps that open the picker.
            findView(R.id.iv_region_hint).setAlpha(0.0f);
        }
    }

    private void initView() {
        backButton = findView(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first add has no list behind the form, so back closes the activity; otherwise
                // only this fragment is removed.
                if (isFirstAdd) {
                    getActivity().finish();
                } else {
                    getAddressListActivity().removeFragment(EditAddressFragment.this);
                }
            }
        });
        titleText = findView(R.id.title_view);
        // The title string follows isAdd, which onCreate has already read.
        titleText.setText(getString(isAdd ? R.string.address_title_add : R.string.address_title_edit));
        regionLayout = findView(R.id.select_region_layout);
        nameEdit = findView(R.id.input_name);
        nameEdit.addTextChangedListener(new TextWatcher() {
            // Upper limit for the name, compared with the trimmed length.
            int maxLength = 50;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field disables submit at once; a non-empty name enables it when the
                // phone and detail flags are also set, without looking at provinceCode.
                if (s.length() == 0) {
                    nameValid = false;
                    submitButton.setEnabled(false);
                } else {
                    nameValid = true;
                    if (nameValid && phoneValid && detailValid) {
                        submitButton.setEnabled(true);
                    }
                }

                // Worked case: pasting 53 characters gives a trimmed length over 50, so the text
                // is cut to its first 50. substring works on the untrimmed string, which is at
                // least as long as the trimmed one, so index 50 is in range. setText fires this
                // watcher again with 50 characters, which stops the cut, and setSelection moves
                // the cursor to the end.
                if (s.toString().trim().length() > maxLength) {
                    nameEdit.setText(s.toString().substring(0, maxLength));
                    nameEdit.setSelection(maxLength);
                    ToastHelper.makeToast(AppContextManager.INSTANCE.getApplicationContext(), getActivity().getString(R.string.address_name_length)).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and re-enables submit once all three flags are set and a
                // region is chosen; it never disables the button.
                if (nameValid && phoneValid && detailValid && provinceCode > 0) {
                    submitButton.setEnabled(true);
                }
            }
        });
        phoneEdit = findView(R.id.input_telephone);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            // Eleven is the exact length the submit check demands, so the field cannot keep a
            // longer number.
            int maxLength = 11;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    phoneValid = false;
                    // Emptying the phone disables submit; a non-empty phone only sets its flag and
                    // leaves enabling to afterTextChanged.
                    submitButton.setEnabled(false);
                } else {
                    phoneValid = true;
                }

                if (s.toString().trim().length() > maxLength) {
                    phoneEdit.setText(s.toString().substring(0, maxLength));
                    phoneEdit.setSelection(maxLength);
                    ToastHelper.makeToast(AppContextManager.INSTANCE.getApplicationContext(), getActivity().getString(R.string.address_phone_length)).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (nameValid && phoneValid && detailValid && provinceCode > 0) {
                    submitButton.setEnabled(true);
                }
            }
        });
        regionText = findView(R.id.input_region);
        // Only afterTextChanged does work here, so that setting regionText after a pick can enable
        // submit once the other fields are valid.
        regionText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (nameValid && phoneValid && detailValid && provinceCode > 0) {
                    submitButton.setEnabled(true);
                }
            }
        });
        detailEdit = findView(R.id.input_detail);
        detailEdit.addTextChangedListener(new TextWatcher() {
            int maxLength = 50;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone field: empty disables submit, non-empty only sets the
                // flag.
                if (s.length() == 0) {
                    detailValid = false;
                    submitButton.setEnabled(false);
                } else {
                    detailValid = true;
                }

                if (s.toString().trim().length() > maxLength) {
                    detailEdit.setText(s.toString().substring(0, maxLength));
                    detailEdit.setSelection(maxLength);
                    ToastHelper.makeToast(AppContextManager.INSTANCE.getApplicationContext(), getActivity().getString(R.string.address_detail_length)).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (nameValid && phoneValid && detailValid && provinceCode > 0) {
                    submitButton.setEnabled(true);
                }
            }
        });
        // The flags are set after the watchers are attached; in edit mode they start true because
        // onActivityCreated is about to fill the fields from the arguments.
        submitButton = findView(R.id.bt_submit);
        if (isAdd) {
            nameValid = false;
            phoneValid = false;
            detailValid = false;
            submitButton.setEnabled(false);
        } else {
            nameValid = true;
            phoneValid = true;
            detailValid = true;
            submitButton.setEnabled(true);
        }

        // Validates in a fixed order (name, phone length, phone pattern, region, detail) and shows
        // a toast for the first failure only, returning before saveAddress is reached.
        submitButton.setOnClickListener(new DebouncedClickListener(1000L) {
            @Override
            public void onSafeClick(View v) {
                String name = nameEdit.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    ToastHelper.makeToast(AppContextManager.INSTANCE.getApplicationContext(), getActivity().getString(R.string.address_name_empty)).show();
                    return;
                }
                // A one-character name fails here with the same message the watcher shows for the
                // upper limit.
                if (name.length() < 2) {
                    ToastHelper.makeToast(AppContextManager.INSTANCE.getApplicationContext(), getActivity().getString(R.string.address_name_length)).show();
                    return;
                }

                String phone = phoneEdit.getText().toString().trim();
                // Exactly 11 characters after trimming are required; the pattern below then checks
                // which digits they are.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastHelper.makeToast(AppContextManager.INSTANCE.getApplicationContext(), getActivity().getString(R.string.address_phone_length)).show();
                    return;
                }
                // The whole string must be one of the listed three-digit prefixes followed by
                // eight digits, 11 characters in total; the pattern is compiled again on each
                // click.
                Pattern p = Pattern
                        .compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$");
                Matcher m = p.matcher(phone);
                if (!m.matches()) {
                    ToastHelper.makeToast(AppContextManager.INSTANCE.getApplicationContext(), getActivity().getString(R.string.address_phone_invalid)).show();
                    return;
                }

                // The region is checked only through provinceCode; the city and district codes are
                // not tested.
                if (provinceCode <= 0) {
                    ToastHelper.makeToast(AppContextManager.INSTANCE.getApplicationContext(), getActivity().getString(R.string.address_region_empty)).show();
                    return;
                }

                String address = detailEdit.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastHelper.makeToast(AppContextManager.INSTANCE.getApplicationContext(), getActivity().getString(R.string.address_detail_empty)).show();
                    return;
                }

                // New addresses go out with id 0, edits with addressId.
                if (isAdd) {
                    saveAddress(0, name, phone, districtCode, address);
                } else {
                    saveAddress(addressId, name, phone, districtCode, address);
                }
            }
        });

        // Local views captured by the picker listener and given the shared click listener below.
        TextView iv_region_hint = findView(R.id.iv_region_hint);
        ImageView iv_arrow = findView(R.id.iv_region_arrow);

        // The picker is built on the first tap and kept afterwards, so its listener and any loaded
        // cities last as long as the fragment.
        DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (addressPicker == null) {
                    addressPicker = new AddressDialog(getActivity(), new ArrayList<>());
                    addressPicker.selector.onAddressSelectListener = new AddressSelector.OnAddressSelectListener() {
                        @Override
                        public void onAddressSelected(int provinceId, int cityId, int districtId, String provinceName, String cityName, String districtName) {
                            // The codes are stored before the text is set, so when the text update
                            // reaches the region watcher it already sees a positive provinceCode
                            // and can enable submit.
                            provinceCode = provinceId;
                            cityCode = cityId;
                            districtCode = districtId;

                            iv_region_hint.setAlpha(0.0f);
                            UIUtils.setText(regionText,
                                    new StringBuffer(provinceName)
                                            .append(" ").append(cityName)
                                            .append(" ").append(districtName)
                                            .toString());
                        }
                    };
                }

                // Taps while the dialog is open are ignored, so no second fetch is started.
                if (addressPicker.isShowing()) {
                    return;
                }

                // A positive provinceCode means a region is already known, from the arguments or
                // an earlier pick, so the picker is also positioned on it.
                if (provinceCode > 0) {
                    // Without a selector the city data has to be loaded first
                    boolean needsCityData = true;
                    if (addressPicker.selector != null) {
                        needsCityData = addressPicker.selector.isEmpty();
                    }
                    // The dialog is shown at once and filled when the city list arrives;
                    // selectPosition runs only after updateCities so the preselection lands on
                    // loaded data.
                    if (needsCityData) {
                        addressPicker.show();
                        Task.callInBackground(new Callable<CityListResponse>() {
                            @Override
                            public CityListResponse call() throws Exception {
                                return AddressApi.fetchCityList();
                            }
                        }).continueWith(new Continuation<CityListResponse, Void>() {
                            @Override
                            public Void then(Task<CityListResponse> task) throws Exception {
                                // On failure only a toast is shown and the dialog stays open
                                // without cities.
                                if (task.isFaulted() || task.getResult() == null) {
                                    ToastHelper.makeToast(AppContextManager.INSTANCE.getApplicationContext(), R.string.address_network_error).show();
                                    return null;
                                }
                                addressPicker.updateCities(getActivity(), (ArrayList) task.getResult().addresses);
                                addressPicker.selectPosition(provinceCode, cityCode, districtCode);
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                    } else {
                        // Cities are already loaded, so the position is set before the dialog
                        // appears.
                        addressPicker.selectPosition(provinceCode, cityCode, districtCode);
                        addressPicker.show();
                    }
                } else {
                    // With no region chosen yet the list is fetched again on each opening and
                    // nothing is preselected.
                    addressPicker.show();
                    Task.callInBackground(new Callable<CityListResponse>() {
                        @Override
                        public CityListResponse call() throws Exception {
                            return AddressApi.fetchCityList();
                        }
                    }).continueWith(new Continuation<CityListResponse, Void>() {
                        @Override
                        public Void then(Task<CityListResponse> task) throws Exception {
                            // Same failure handling as above: a toast, and the open dialog keeps
                            // whatever it held.
                            if (task.isFaulted() || task.getResult() == null) {
                                ToastHelper.makeToast(AppContextManager.INSTANCE.getApplicationContext(), R.string.address_network_error).show();
                                return null;
                            }
                            addressPicker.updateCities(getActivity(), (ArrayList) task.getResult().addresses);
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                }
            }
        };

        // All three views share one listener, so a tap on any of them opens the same picker.
        regionLayout.setOnClickListener(clickListener);
        iv_arrow.setOnClickListener(clickListener);
        iv_region_hint.setOnClickListener(clickListener);
    }
}
