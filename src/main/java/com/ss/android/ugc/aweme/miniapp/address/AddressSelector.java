/*
 * Drives a three-level region picker (province, city, district) inside one view. selected keeps
 * the picked index for each level, and rows walks cityList down through those picks to get a
 * level's list. show puts that list into the single RecyclerView and updates the three tabs.
 * onItemClick records a pick and moves on while the next level has rows; at the last level with
 * rows it reports the picks and closes. select sets the picks from codes.
 */
package com.ss.android.ugc.aweme.miniapp.address;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.miniapp_api.model.CityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities, then one of its districts, each on its own tab; the
 * tab of an earlier level goes back to it. Picking the district tells onAddressSelectListener the
 * three codes and names and asks the listener (the dialog) to close.
 */
public final class AddressSelector {
    public static ChangeQuickRedirect patchRedirect;

    public interface AddressSelectorListener {
        void dismissDialog();
    }

    public interface OnAddressSelectListener {
        void onAddressSelected(int provinceId, int cityId, int districtId, String provinceName, String cityName,
                String districtName);
    }

    public interface OnItemClickListener {
        void onItemClick(int tabIndex, int position);
    }

    /** The rows of one level; a tap reports (tabIndex, position) to listener. */
    public static final class CityAdapter extends RecyclerView.Adapter<CityAdapter.Holder> {
        static final class Holder extends RecyclerView.ViewHolder {
            final TextView name;

            Holder(View view) {
                super(view);
                name = (TextView) view;
            }
        }

        public OnItemClickListener listener;
        public int tabIndex;
        /**
         * A value of -1 highlights no row.
         */
        int selected = -1;
        List<CityModel> items = new ArrayList<>();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.address_selector_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.name.setText(items.get(position).name);
            holder.name.setTextColor(position == selected ? Color.parseColor("#FE2C55") : Color.parseColor("#161823"));
            holder.itemView.setOnClickListener(new AddressSelector$CityAdapter$1(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public final View view;
    public AddressSelectorListener listener;
    public OnAddressSelectListener onAddressSelectListener;
    public ArrayList<CityModel> cityList;
    private final TextView[] tabs;
    private final View loading;
    private final CityAdapter adapter = new CityAdapter();
    /** The picked row of each level; -1 while not picked. */
    private final int[] selected = {-1, -1, -1};

    public AddressSelector(Context context, ArrayList<CityModel> cities) {
        cityList = cities;
        // Inflated without a parent, so the caller places view itself.
        view = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        tabs = new TextView[] {view.findViewById(R.id.address_tab_province), view.findViewById(R.id.address_tab_city),
                view.findViewById(R.id.address_tab_district)};
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            // Tapping a tab shows its level again and keeps the picks. show hides each tab whose
            // level above is unpicked, so only levels already reached can be tapped.
            tabs[i].setOnClickListener(v -> show(tab));
        }
        loading = view.findViewById(R.id.address_loading);
        RecyclerView list = view.findViewById(R.id.address_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.listener = this::onItemClick;
        // Starts on the province tab with nothing picked.
        refresh(-1);
    }

    public boolean isEmpty() {
        return cityList == null || cityList.isEmpty();
    }

    public boolean needsLoading() {
        return isEmpty();
    }

    public void showLoading(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the given level again; -1 starts over at the provinces with nothing picked. */
    public void refresh(int tab) {
        // refresh(-1) also clears the picks. This matters when cityList is replaced, because the
        // old indexes point into the old list.
        if (tab < 0) {
            selected[0] = selected[1] = selected[2] = -1;
            tab = 0;
        }
        show(tab);
    }

    /** Picks the province, city and district of these codes (as far as they are found). */
    public void select(int provinceId, int cityId, int districtId) {
        int[] codes = {provinceId, cityId, districtId};
        selected[0] = selected[1] = selected[2] = -1;
        int tab = 0;
        // Stops at the first level whose code is not found, so later codes are ignored. For
        // example, a found province and city with an unknown district leaves selected as {p, c,
        // -1} and shows the city tab with that city marked.
        for (int level = 0; level < 3; level++) {
            List<CityModel> rows = rows(level);
            int index = -1;
            // When codes repeat, the last matching row wins.
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).code == codes[level]) {
                    index = i;
                }
            }
            if (index < 0) {
                break;
            }
            selected[level] = index;
            tab = level;
        }
        show(tab);
    }

    private List<CityModel> rows(int level) {
        List<CityModel> rows = cityList == null ? new ArrayList<>() : cityList;
        for (int i = 0; i < level; i++) {
            // An earlier level that is unpicked, out of range or childless gives an empty list, so
            // a level below an unfinished pick shows no rows.
            if (selected[i] < 0 || selected[i] >= rows.size() || rows.get(selected[i]).children == null) {
                return new ArrayList<>();
            }
            rows = rows.get(selected[i]).children;
        }
        return rows;
    }

    private void show(int tab) {
        adapter.tabIndex = tab;
        adapter.items = rows(tab);
        adapter.selected = selected[tab];
        adapter.notifyDataSetChanged();
        for (int i = 0; i < tabs.length; i++) {
            List<CityModel> levelRows = rows(i);
            // A tab shows only when the level above it is picked, and the province tab always
            // shows.
            boolean reachable = i == 0 || selected[i - 1] >= 0;
            tabs[i].setVisibility(reachable ? View.VISIBLE : View.GONE);
            // A picked level shows its name, and an unpicked one shows the pick prompt.
            tabs[i].setText(selected[i] >= 0 && selected[i] < levelRows.size() ? levelRows.get(selected[i]).name
                    : view.getContext().getString(R.string.address_pick));
            tabs[i].setTextColor(i == tab ? Color.parseColor("#FE2C55") : Color.parseColor("#161823"));
        }
    }

    private void onItemClick(int tab, int position) {
        selected[tab] = position;
        // A new pick clears the deeper picks, because those were indexes into the old children.
        for (int i = tab + 1; i < 3; i++) {
            selected[i] = -1;
        }
        // Moves on while the next level has rows; otherwise the pick just made ends the choice.
        if (tab < 2 && !rows(tab + 1).isEmpty()) {
            show(tab + 1);
            return;
        }
        show(tab);
        CityModel province = rows(0).get(selected[0]);
        // A level without children falls back to the level above it. A city with no districts
        // gives selected as {p, c, -1} and reports the city's code and name as the district too,
        // and a province with no cities is reported three times.
        CityModel city = selected[1] >= 0 ? rows(1).get(selected[1]) : province;
        CityModel district = selected[2] >= 0 ? rows(2).get(selected[2]) : city;
        if (onAddressSelectListener != null) {
            onAddressSelectListener.onAddressSelected(province.code, city.code, district.code, province.name, city.name,
                    district.name);
        }
        // The select listener hears the picks before listener is asked to dismiss.
        if (listener != null) {
            listener.dismissDialog();
        }
    }
}
