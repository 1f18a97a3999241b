/*
 * Backs a list of companies in which each row shows a company name beside a fixed logo. The list
 * is held by reference and replaced through setCompanies, which tells the attached view to redraw.
 * getView inflates company_item only when no recycled view is passed in, stores a
 * CompanyViewHolder in the view's tag and reuses that holder on later calls.
 */
package com.melrelor.elevatorguard.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.CompanyListDetail;

import java.util.List;

public class CompanyListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CompanyListDetail> companies;

    public CompanyListAdapter(Context context, List<CompanyListDetail> companies) {
        inflater = LayoutInflater.from(context);
        this.companies = companies;
    }

    /**
     * Replaces the backing list and triggers a redraw; the list must not be null, because getCount
     * calls size on it.
     */
    public void setCompanies(List<CompanyListDetail> companies) {
        this.companies = companies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CompanyViewHolder holder;
        // The company is read before the recycle check because both branches then bind it.
        CompanyListDetail company = companies.get(position);

        if (convertView == null) {
            holder = new CompanyViewHolder();
            // Inflated with a null parent, so the row's root layout params are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.company_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.company_icon);
            holder.name = (TextView) convertView.findViewById(R.id.company_name);
            convertView.setTag(holder);
        } else {
            holder = (CompanyViewHolder) convertView.getTag();
        }

        holder.name.setText(company.getCompanyName());
        // Every row gets the same logo drawable; nothing from the company chooses the icon.
        holder.icon.setImageResource(R.drawable.logo);

        return convertView;
    }
}
