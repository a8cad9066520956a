/*
 * Builds a scrolling list of inputs, buttons and switches in code and wires each to a listener
 * that writes a test value. Lanes and bypass lists go to LaneSettings, the player type goes to
 * PlayerTypeSettings and the API host goes to a system property. The switches and dialog texts go
 * through one editor of the "test_setting" preferences. Listeners are handed this fragment, that
 * editor or the input they act on. The fragment is also the PPE lane field's TextWatcher, which
 * copies the typed lane into the PPE switch's shown value.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.bytedance.ies.dmt.ui.toast.ToastHelper;
import com.bytedance.ies.dmt.ui.widget.setting.SettingItemSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.bullet.SchemaRouter;
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl;
import com.ss.android.ugc.aweme.setting.LaneSettings;
import com.ss.android.ugc.aweme.setting.PlayerTypeSettings;
import com.ss.android.ugc.aweme.setting.annotation.PpeSwitchClickListener;

/**
 * The test settings screen: test lanes (BOE, PPE and the BOE bypass lists), the Stark switches,
 * the player type, the Lynx local URL, the React Native safe host, debug source and schema test,
 * a live room by id, a web test page, the AV schema test, a schema to open and the API host.
 * Its switches and texts are kept in the preferences "test_setting".
 */
public class TestSettingFragment extends Fragment implements TextWatcher {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;

    EditText schemaInput;
    EditText apiHostInput;
    EditText editBOELane;
    EditText editPPELane;
    EditText boeHostBypassInput;
    EditText boePathBypassInput;
    EditText mWebusedefaultEditText;
    SettingItemSwitch mExoPlayerSwitch;
    SettingItemSwitch ppeSwitch;
    private SharedPreferences prefs;
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        // prefs is set first because the dialog lambdas and onDialogClick read it later.
        prefs = context.getSharedPreferences("test_setting", Context.MODE_PRIVATE);
        // One editor is shared by the switch and dialog listeners below, so their writes collect
        // in the same pending batch until one of them applies it.
        SharedPreferences.Editor editor = prefs.edit();
        ScrollView scroll = new ScrollView(context);
        // list must exist before addInput, addButton and addSwitch run, since each appends to it;
        // rows appear on screen in call order.
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);

        schemaInput = addInput("schema (aweme://...)", "");
        schemaInput.setOnEditorActionListener(new TestSettingEditorActionListener(this));
        addButton("open schema").setOnClickListener(new TestSettingClickListener(this));
        // Starts from the aweme.api_host system property, which applySecondInput sets. A system
        // property lasts only as long as this process.
        apiHostInput = addInput("API host", System.getProperty("aweme.api_host", ""));
        apiHostInput.setOnEditorActionListener(new TestSettingFragment$2(this));
        addButton("set API host").setOnClickListener(new TestSettingFragment$3(this));

        editBOELane = addInput("BOE lane", LaneSettings.getBoeLane());
        editBOELane.setOnEditorActionListener(new TestSettingFragment$4(this));
        boeHostBypassInput = addInput("BOE bypass hosts", LaneSettings.getBoeBypass("host"));
        boeHostBypassInput.setOnKeyListener(new BoeHostKeyListener(this));
        // Losing focus also saves the host list, besides the key listener.
        boeHostBypassInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                applyBoeHostBypass();
            }
        });
        boePathBypassInput = addInput("BOE bypass paths", LaneSettings.getBoeBypass("path"));
        boePathBypassInput.setOnKeyListener(new BoePathKeyListener(this));
        boePathBypassInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                applyBoePathBypass();
            }
        });
        // Shows the in-memory ppeLane, which LaneSettings loads from its own preferences.
        editPPELane = addInput("PPE lane", LaneSettings.ppeLane);
        editPPELane.setOnEditorActionListener(new TestSettingFragment$5(this));
        // The switch starts checked when a PPE lane is set, and its label names the state while
        // its value shows the lane.
        ppeSwitch = addSwitch(LaneSettings.isPpeEnabled());
        ppeSwitch.setStartText(getString(LaneSettings.isPpeEnabled() ? com.ss.android.ugc.aweme.R.string.ppe_lane_on
                : com.ss.android.ugc.aweme.R.string.ppe_lane_off));
        ppeSwitch.setSettingValue(LaneSettings.ppeLane);
        // The watcher is added only after ppeSwitch exists, because afterTextChanged writes into
        // it. The starting text was set before this line, so it raises no callback.
        editPPELane.addTextChangedListener(this);
        ppeSwitch.setOnSettingItemClickListener(new PpeSwitchClickListener(ppeSwitch, context));

        // Each switch starts from its saved key, or false when the key is unset.
        SettingItemSwitch stark = addSwitch(prefs.getBoolean("debug.stark.enable", false));
        stark.setStartText("Stark");
        SettingItemSwitch fv = addSwitch(prefs.getBoolean("debug.stark.enable_fv", false));
        fv.setStartText("Stark FV");
        SettingItemSwitch starkService = addSwitch(prefs.getBoolean("debug.stark.enable_service", false));
        starkService.setStartText("Stark service");
        // The two sub-switches are usable only while the first switch is checked;
        // StarkSwitchListener is handed both of them together with the editor.
        fv.setEnabled(stark.isChecked());
        starkService.setEnabled(stark.isChecked());
        stark.setOnClickListener(new StarkSwitchListener(stark, editor, fv, starkService));
        fv.setOnClickListener(new FvSwitchListener(fv, editor));
        starkService.setOnClickListener(new StarkServiceSwitchListener(starkService, editor));

        // Starts unchecked, since its label, not its state, shows the player in use.
        mExoPlayerSwitch = addSwitch(false);
        mExoPlayerSwitch.setStartText(playerName(PlayerTypeSettings.getPlayerType()));
        // The dialog lists IJK, IJK_HARDWARE and EXO in that order, and PlayerTypeSelector
        // receives the index that was tapped.
        mExoPlayerSwitch.setOnClickListener(v -> new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"IJK", "IJK_HARDWARE", "EXO"}, new PlayerTypeSelector(this)).show());

        addButton("Lynx local URL").setOnClickListener(v -> {
            // Prefills the dialog with the saved "lynx_local_url" text, or with nothing.
            EditText input = dialogInput(prefs.getString("lynx_local_url", ""));
            new AlertDialog.Builder(getActivity()).setTitle("Lynx local URL").setView(input)
                    .setPositiveButton("save", new LynxUrlSaver(this, editor, input))
                    .setNegativeButton("clear", new LynxUrlClearer(this, input, editor)).show();
        });
        addButton("RN safe host").setOnClickListener(v -> {
            EditText input = dialogInput("");
            new AlertDialog.Builder(getActivity()).setTitle("RN safe host").setView(input)
                    .setPositiveButton("OK", new RnSafeHostConfirmListener(input)).show();
        });
        addButton("RN debug source host").setOnClickListener(v -> {
            EditText input = dialogInput("");
            new AlertDialog.Builder(getActivity()).setTitle("RN debug source host").setView(input)
                    .setPositiveButton("OK", new RnSourceUrlConfirmListener(input)).show();
        });
        addButton("RN schema test").setOnClickListener(v -> {
            EditText input = dialogInput(prefs.getString("test_schema", ""));
            new AlertDialog.Builder(getActivity()).setTitle("RN module name").setView(input)
                    .setPositiveButton("open", new RnSchemaOpener(this, input, editor)).show();
        });
        addButton("open live room").setOnClickListener(v -> {
            EditText input = dialogInput("");
            new AlertDialog.Builder(getActivity()).setTitle("room id").setView(input)
                    .setPositiveButton("open", new LiveRoomOpener(this, input)).show();
        });
        mWebusedefaultEditText = addInput("web test page URL", "");
        addButton("open web test page").setOnClickListener(new WebTestPageOpener(this));
        // The AV services arrive asynchronously: asyncService hands them to SchemaTestLoader,
        // which holds this fragment, once they have loaded.
        addButton("AV schema test").setOnClickListener(v -> AVExternalServiceImpl
                .createIExternalServicebyMonsterPlugin(false).asyncService(new SchemaTestLoader(this)));
        // Replaces this fragment in the content view; the back-stack entry brings the test
        // settings back when Back is pressed.
        addButton("properties").setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .replace(android.R.id.content, new com.ss.android.ugc.aweme.property.ItemPage()).addToBackStack(null).commit());
        // Both buttons go to onDialogClick, which clears only on the positive one.
        addButton("clear test settings").setOnClickListener(v -> new AlertDialog.Builder(getActivity())
                .setMessage("Clear the test settings?")
                .setPositiveButton("clear", new FragmentDialogForwarder(this))
                .setNegativeButton("cancel", new FragmentDialogForwarder(this)).show());
        // The scroll view is the root so the long list can scroll.
        return scroll;
    }

    private EditText addInput(String hint, String text) {
        EditText input = dialogInput(text);
        input.setHint(hint);
        list.addView(input);
        return input;
    }

    /**
     * Makes a single-line field with the given text. Only addInput puts it in the list, so a field
     * made for a dialog has no parent and setView can take it.
     */
    private EditText dialogInput(String text) {
        EditText input = new EditText(requireContext());
        input.setSingleLine(true);
        input.setText(text);
        return input;
    }

    private Button addButton(String text) {
        Button button = new Button(requireContext());
        button.setText(text);
        list.addView(button);
        return button;
    }

    private SettingItemSwitch addSwitch(boolean checked) {
        // No attribute set is passed, so the item is built from code alone.
        SettingItemSwitch item = new SettingItemSwitch(requireContext(), null);
        item.setChecked(checked);
        list.addView(item);
        return item;
    }

    /**
     * Maps a Type to its dialog label: IjkHardware and EXO get their own names, and every other
     * type, Ijk included, shows as IJK.
     */
    private static String playerName(com.ss.android.ugc.playerkit.model.PlayerConfig.Type type) {
        if (type == com.ss.android.ugc.playerkit.model.PlayerConfig.Type.IjkHardware) {
            return "IJK_HARDWARE";
        }
        return type == com.ss.android.ugc.playerkit.model.PlayerConfig.Type.EXO ? "EXO" : "IJK";
    }

    /** Opens the schema that was typed in. */
    void applyInput() {
        // The text is trimmed so stray spaces don't reach the router; a false result from
        // SchemaRouter.open shows a toast naming the schema.
        String schema = schemaInput.getText().toString().trim();
        if (!SchemaRouter.open(getActivity(), schema)) {
            ToastHelper.makeText(getContext(), "no page for " + schema).show();
        }
    }

    /** Points the app's API requests at the host that was typed in. */
    void applySecondInput() {
        String host = apiHostInput.getText().toString().trim();
        // An empty field leaves the current host as it is and shows no toast.
        if (!host.isEmpty()) {
            System.setProperty("aweme.api_host", host);
            ToastHelper.makeText(getContext(), "API host: " + host).show();
        }
    }

    /**
     * Saves the trimmed text as the comma-separated host list that skips the BOE lane; empty text
     * clears the list.
     */
    void applyBoeHostBypass() {
        LaneSettings.setBoeBypass("host", boeHostBypassInput.getText().toString().trim());
    }

    /**
     * Same as the host list, but for request paths.
     */
    void applyBoePathBypass() {
        LaneSettings.setBoeBypass("path", boePathBypassInput.getText().toString().trim());
    }

    /** The "clear test settings" answer: clearing drops the switches, the texts and the lanes. */
    void onDialogClick(DialogInterface dialog, int which) {
        // Any other button, such as cancel, only closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            prefs.edit().clear().apply();
            // Clearing "test_setting" doesn't reach LaneSettings' own preferences, so the lanes
            // are reset one by one. updatePpe("") also empties the in-memory lane, so isPpeEnabled
            // turns false at once.
            LaneSettings.INSTANCE.setBoeLane("");
            LaneSettings.INSTANCE.setBoeEnabled(false);
            LaneSettings.INSTANCE.updatePpe("");
        }
        dialog.dismiss();
    }

    /**
     * Only the final text matters here, so the two earlier callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** The PPE switch turns on the lane that is typed in. */
    @Override
    public void afterTextChanged(Editable s) {
        // Only the switch's shown value changes as the lane is typed; nothing is written to
        // LaneSettings here.
        ppeSwitch.setSettingValue(s.toString().trim());
    }
}
