/*
 * Adapts a list of Kategory rows to a ListView, inflating list_row only when no recycled view is
 * handed in, then writing each row's name, id, link and country into its four TextViews. The
 * adapter keeps the caller's list itself, not a copy, so rows the caller adds show once
 * notifyDataSetChanged runs, and clearData empties the caller's list as well.
 */
package com.velnelor.LotusEPG.adptr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnelor.LotusEPG.R;
import com.velnelor.LotusEPG.liste.Kategory;

import java.util.List;

/**
 * Shows the list that Category fills, one list_row each. The row's texts are read back by
 * Category's click handler.
 */
public class Kategory_Adapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's own list object; getCount, getItem and getView all read it live.
     */
    private List<Kategory> titleList;

    public Kategory_Adapter(Context context, List<Kategory> titleList) {
        this.context = context;
        this.titleList = titleList;
    }

    // Empties the shared list, so that a new fetch does not add its rows twice.
    public void clearData() {
        titleList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    @Override
    public Object getItem(int i) {
        return titleList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable across a clear and refill.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A recycled row keeps its inflated layout; all four texts are overwritten below, so no
        // value from an earlier row survives.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
        }
        Kategory kategory = titleList.get(i);
        ((TextView) view.findViewById(R.id.baslik)).setText(kategory.kategory);
        ((TextView) view.findViewById(R.id.baslik_id)).setText(String.valueOf(kategory.cat_id));
        ((TextView) view.findViewById(R.id.baslik_tarih)).setText(kategory.cat_url);
        ((TextView) view.findViewById(R.id.suku)).setText(kategory.ulke);
        return view;
    }
}
