/*
 * Lists saved search strings for a SearchElementsFragment and works directly on that fragment's
 * fields. Tapping a row copies its text into the fragment's search box, puts the cursor at the end
 * and runs the search. Tapping the row's delete icon removes that entry from a comma-separated
 * string kept in KevaRepo preferences under the fragment's historyKey. It then writes the string
 * back, hides the fragment's footer once fewer than three entries remain, and reloads the rows
 * through setHistory. The fragment must have its context, historyKey, searchEditText and
 * historyFooter ready before rows are clicked.
 */
package com.ss.android.ugc.aweme.miniapp.anchor.adapter;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.keva.KevaRepo;
import com.ss.android.ugc.aweme.miniapp.anchor.fragment.SearchElementsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    public static ChangeQuickRedirect patchRedirect;
    public List<String> history = new ArrayList();
    public SearchElementsFragment fragment;

    /**
     * The holder is an inner class so that both listeners can reach the adapter's fragment and
     * setHistory.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        DmtTextView textView;
        ImageView deleteButton;

        public ViewHolder(View view) {
            super(view);
            this.textView = (DmtTextView) view.findViewById(R.id.miniapp_history_text);
            this.deleteButton = (ImageView) view.findViewById(R.id.miniapp_history_delete);
            View.OnClickListener deleteClickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 139140).isSupported) {
                        ClickAgent.onClick(view);
                        SearchElementsFragment searchElementsFragment = HistoryAdapter.this.fragment;
                        int adapterPosition = ViewHolder.this.getAdapterPosition();
                        // NO_POSITION means the holder is no longer tied to a row, for example
                        // during removal, so the click is ignored rather than passed on as index
                        // -1.
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The fragment's own guarded hook can supply the remaining list, which
                        // skips the storage update and only reloads the rows.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{adapterPosition}, searchElementsFragment, SearchElementsFragment.patchRedirect, false, 139224);
                        List<String> remaining;
                        if (result.isSupported) {
                            remaining = (List<String>) result.result;
                        } else {
                            // History is stored as a comma-separated string; drop the clicked entry and persist the rest.
                            SharedPreferences preferences = KevaRepo.getSharedPreferences(searchElementsFragment.getContext(), searchElementsFragment.historyKey, 0);
                            // The position is used as an index into the stored list, so the rows
                            // must appear in stored order. For example, "cat,dog,fox," splits into
                            // [cat, dog, fox], because String.split drops trailing empty strings.
                            remaining = new ArrayList<>(Arrays.asList(preferences.getString(searchElementsFragment.historyKey, "").split(",")));
                            // Because adapterPosition is an int, remove(int) is chosen and the
                            // entry is removed by index. Deleting position 1 from [cat, dog, fox]
                            // leaves [cat, fox].
                            remaining.remove(adapterPosition);
                            if (remaining.size() > 0) {
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < remaining.size(); i++) {
                                    // Each entry is written with a trailing comma, so [cat, fox]
                                    // is saved as "cat,fox,", the same form that the split above
                                    // reads back.
                                    builder.append(remaining.get(i) + ",");
                                }
                                preferences.edit().putString(searchElementsFragment.historyKey, builder.toString()).apply();
                            } else {
                                // clear() empties the whole preferences file for this key name,
                                // not only the history entry.
                                preferences.edit().clear().apply();
                            }
                            // Deleting from three entries leaves two, which hides the footer; this
                            // path never shows it again.
                            if (remaining.size() < 3) {
                                searchElementsFragment.historyFooter.setVisibility(View.GONE);
                            }
                        }
                        // Runs on both paths, so the visible list always follows the deletion.
                        HistoryAdapter.this.setHistory(remaining);
                    }
                }
            };
            this.deleteButton.setOnClickListener(deleteClickListener);
            View.OnClickListener itemClickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 139141).isSupported) {
                        ClickAgent.onClick(view);
                        SearchElementsFragment searchElementsFragment = HistoryAdapter.this.fragment;
                        CharSequence text = ViewHolder.this.textView.getText();
                        if (!PatchProxy.proxy(new Object[]{text}, searchElementsFragment, SearchElementsFragment.patchRedirect, false, 139210).isSupported) {
                            searchElementsFragment.searchEditText.setText(text);
                            // Placing the selection at text.length() puts the cursor after the
                            // copied query before the search runs.
                            searchElementsFragment.searchEditText.setSelection(text.length());
                            searchElementsFragment.search();
                        }
                    }
                }
            };
            view.setOnClickListener(itemClickListener);
        }
    }

    public HistoryAdapter(SearchElementsFragment searchElementsFragment) {
        this.fragment = searchElementsFragment;
    }

    /**
     * Replaces the contents of the existing history list rather than the reference, then redraws
     * all rows.
     */
    public final void setHistory(List<String> entries) {
        if (!PatchProxy.proxy(new Object[]{entries}, this, patchRedirect, false, 139143).isSupported) {
            this.history.clear();
            this.history.addAll(entries);
            notifyDataSetChanged();
        }
    }

    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 139144);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.history == null) {
            return 0;
        } else {
            return this.history.size();
        }
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Positions outside 0..getItemCount()-1 are skipped, leaving the holder's old text in
        // place.
        if (!PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(position)}, this, patchRedirect, false, 139146).isSupported && position >= 0 && position <= getItemCount() - 1) {
            viewHolder.textView.setText(this.history.get(position));
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, patchRedirect, false, 139145);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.miniapp_anchor_history_item, viewGroup, false));
    }
}
