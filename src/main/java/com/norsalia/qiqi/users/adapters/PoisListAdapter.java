/*
 * Lists map points of interest from the Amap search SDK, showing each PoiItem's title as the name
 * and its snippet as the address. A tap hands the bound PoiItem itself to the optional listener,
 * and with no listener set the tap does nothing. The list is the caller's, held by reference and
 * not changed here.
 */
package com.norsalia.qiqi.users.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.norsalia.qiqi.users.R;

import java.util.List;

/**
 * 附近地址（高德 POI）：名称和地址，点击回报所选 POI
 */
public class PoisListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private List<PoiItem> list;
    private PoiClickListener poiClickListener;

    public interface PoiClickListener {
        void poiClick(PoiItem poi);
    }

    public PoisListAdapter(List<PoiItem> list) {
        this.list = list;
    }

    public void setPoiClickListener(PoiClickListener poiClickListener) {
        this.poiClickListener = poiClickListener;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Captured final so the click reports the POI this row showed at its last bind.
        final PoiItem poi = list.get(position);
        holder.<TextView>getView(R.id.name_tv).setText(poi.getTitle());
        holder.<TextView>getView(R.id.address_tv).setText(poi.getSnippet());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (poiClickListener != null) {
                    poiClickListener.poiClick(poi);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
