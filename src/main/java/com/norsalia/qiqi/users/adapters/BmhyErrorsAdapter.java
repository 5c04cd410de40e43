/*
 * Lists error strings, each with a checkbox, and records which strings are checked in
 * checkErrorsList, which callers read or replace through the getter and setter. Binding sets each
 * checkbox from membership in that list, and the change listener adds or removes the row's string.
 * Rows are matched by string value, not by position.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;

import java.util.ArrayList;
import java.util.List;

public class BmhyErrorsAdapter extends RecyclerView.Adapter<BmhyErrorsAdapter.ViewHolder> {


	public BmhyErrorsAdapter(Context context,List<String> errors){
		this.context = context;
		this.errors = errors;
	}




	private Context context;
	/**
	 * Replaced by the constructor's list, which must be non-null because getItemCount reads its
	 * size.
	 */
	private List<String> errors = new ArrayList<>();

	public List<String> getCheckErrorsList() {
		return checkErrorsList;
	}

	/**
	 * The adapter then reads and writes the given list directly for every later bind and toggle.
	 */
	public void setCheckErrorsList(List<String> checkErrorsList) {
		this.checkErrorsList = checkErrorsList;
	}

	private List<String> checkErrorsList = new ArrayList<>();


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_errors, parent, false);
		return new ViewHolder(view);
	}



	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		holder.error_tv.setText(errors.get(position));
		// Detaches the old listener first, so that setting the state of a recycled holder does not
		// add or remove the previous row's string.
		holder.error_cb.setOnCheckedChangeListener(null);
		holder.error_cb.setChecked(checkErrorsList.contains(errors.get(position)));
		holder.error_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					checkErrorsList.add(errors.get(position));
				}else {
					// Removes the first equal string, so error texts that are equal share one
					// checked state.
					checkErrorsList.remove(errors.get(position));
				}
			}
		});

	}


	@Override
	public int getItemCount() {
		return errors.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {


		@BindView(R.id.error_tv)
		TextView error_tv;
		@BindView(R.id.error_cb)
		CheckBox error_cb;

		public ViewHolder(View view) {
			super(view);
			// Fills the @BindView fields through BmhyErrorsAdapter$ViewHolder_ViewBinding.
			ButterKnife.bind(this, view);

		}

	}

}
