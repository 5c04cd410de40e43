/*
 * Shows the purchase notes of a meal order, one row per note with its title and its content
 * converted by Tools.getHtmlStr.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.MealOrderDetailResult;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

public class BuyNotesAdapter extends RecyclerView.Adapter<BuyNotesAdapter.MyViewHolder> {

	private Context context;
	private List<MealOrderDetailResult.MealBean.BuyNotesBean> buynotesBeen;
	
	public BuyNotesAdapter(Context context, List<MealOrderDetailResult.MealBean.BuyNotesBean> buynotesBeen) {
		this.context = context;
		this.buynotesBeen = buynotesBeen;
	}
	
	
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		context = parent.getContext();
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_list, parent, false);
		return new MyViewHolder(view);
	}

	
	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// The tag holds the bound position and is rewritten on every bind because holders are
		// recycled.
		holder.itemView.setTag(position);
		holder.nameTv.setText(buynotesBeen.get(position).getBuyNoteTitle());
		CharSequence mealStr = Tools.getHtmlStr(buynotesBeen.get(position).getBuyNoteContent());
		holder.mealDescTv.setText(mealStr);
		holder.itemView.setTag(position);
	}
	
	
	@Override  
	public int getItemCount() {  
		// A null list counts as empty.
		return buynotesBeen != null ? buynotesBeen.size() : 0;  
	}  
	
	/**
	 * Row views from item_cash_list: name_tv holds the title and desc_tv the content.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		TextView nameTv;
		TextView mealDescTv;

		private MyViewHolder(View view) {
			super(view);
			nameTv = (TextView) view.findViewById(R.id.name_tv);
			mealDescTv = (TextView) view.findViewById(R.id.desc_tv);

		}
		
		
	}
}
