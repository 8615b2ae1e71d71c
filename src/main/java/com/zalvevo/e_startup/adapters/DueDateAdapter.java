/*
 * Lists due-date notifications as rows showing a short month name, a day number, a title and a
 * description. The due date string is split on hyphens rather than parsed as a date, so the
 * adapter depends on the string's layout. refreshAdapter replaces the contents of the held list in
 * place and then redraws every row.
 */
package com.zalvevo.e_startup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.notification.DueDateData;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.List;

public class DueDateAdapter extends RecyclerView.Adapter {

    /**
     * refreshAdapter changes this list in place, so the list object passed to the constructor
     * changes too.
     */
    List<DueDateData> dueDates;

    public DueDateAdapter(List<DueDateData> dueDates) {
        this.dueDates = dueDates;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_due_date, parent, false); //Inflating the layout

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder){

            DueDateData dueDate = dueDates.get(position);
            String d = dueDate.getDueDate();

            // Expects at least three hyphen-separated parts, with the month at index 1 and the day
            // at index 2. A "yyyy-MM-dd" string fits; fewer parts throw
            // ArrayIndexOutOfBoundsException.
            String dueD[] = d.split("-");

            MyViewHolder myViewHolder = (MyViewHolder)holder;
            // The day part is shown as written, so a leading zero such as "05" stays.
            myViewHolder.day.setText(String.valueOf(dueD[2]));
            // Only the two-digit codes "01" to "12" set a month label. Any other value, such as
            // "3", sets nothing and leaves the recycled view's earlier text.
            switch (dueD[1]){
                case "01" : myViewHolder.month.setText("Jan");
                break;
                case "02" : myViewHolder.month.setText("Feb");
                break;
                case "03" : myViewHolder.month.setText("Mar");
                break;
                case "04" : myViewHolder.month.setText("Apr");
                break;
                case "05" : myViewHolder.month.setText("May");
                break;
                case "06" : myViewHolder.month.setText("Jun");
                break;
                case "07" : myViewHolder.month.setText("Jul");
                break;
                case "08" : myViewHolder.month.setText("Aug");
                break;
                case "09" : myViewHolder.month.setText("Sep");
                break;
                case "10" : myViewHolder.month.setText("Oct");
                break;
                case "11" : myViewHolder.month.setText("Nov");
                break;
                case "12" : myViewHolder.month.setText("Dec");
                break;
            }

            myViewHolder.title.setText(dueDate.getTitle());
            myViewHolder.message.setText(dueDate.getDescription());

        }

    }

    @Override
    public int getItemCount() {
        return dueDates.size();
    }

    /**
     * Copies the new items into the existing list rather than swapping the reference, then
     * notifyDataSetChanged rebinds all rows.
     */
    public void refreshAdapter(List<DueDateData> dueDates){
        this.dueDates.clear();
        this.dueDates.addAll(dueDates);

        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.month)
        OpenSansTextView month;
        @BindView(R.id.day)
        OpenSansTextView day;
        @BindView(R.id.title)
        OpenSansTextView title;
        @BindView(R.id.message)
        OpenSansTextView message;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
