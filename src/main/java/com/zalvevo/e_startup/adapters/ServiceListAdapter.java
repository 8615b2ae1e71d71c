/*
 * Shows service entries in a RecyclerView and opens the service screen for the entry that is
 * tapped. onCreateViewHolder inflates a row and builds a MyViewHolder, whose ButterKnife binding
 * fills its view fields, and onBindViewHolder writes the entry's icon, title and short description
 * into those fields. The row card's view id is set to the bound position, and the card's click
 * listener reads that id back to pick the entry from serviceList.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.ServiceModel;
import com.zalvevo.e_startup.module.ServiceMainActivity;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;

public class ServiceListAdapter extends RecyclerView.Adapter {
    private static final String TAG = ServiceListAdapter.class.getSimpleName();
    /**
     * Held by reference, so item counts and click lookups use the owner's current list.
     */
    private ArrayList<ServiceModel> serviceList;
    private Context context;

    public ServiceListAdapter(Context context, ArrayList<ServiceModel> serviceList) {
        this.context = context;
        this.serviceList = serviceList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Only MyViewHolder rows are filled; a holder of any other type is left untouched.
        if (viewHolder instanceof ServiceListAdapter.MyViewHolder) {

            // The card's id is replaced with the position so that the click listener can find the
            // entry later. For example, the card bound at position 3 gets id 3, and a tap on it
            // reads serviceList.get(3).
            try {
                ((MyViewHolder) viewHolder).parentpanel.setId(i);
                String icon_id = serviceList.get(i).getSrvcIcon();
                // getIdentifier looks the icon name up as a drawable in the app package and
                // returns 0 when no such resource exists.
                int resid = context.getResources().getIdentifier(icon_id, "drawable", context.getPackageName());
                Log.d(TAG, " drawable::=> " + serviceList.get(i).getSrvcIcon() + " \n" + resid);
                // With no matching drawable the icon is cleared, so a recycled holder does not
                // keep the previous row's icon.
                if (resid != 0) {
                    Drawable IconDrawable = context.getResources().getDrawable(resid);
                    ((MyViewHolder) viewHolder).imgSrvcIcon.setBackgroundDrawable(IconDrawable);

                } else {
                    ((MyViewHolder) viewHolder).imgSrvcIcon.setBackgroundDrawable(null);
                }

                // equals is called on the title, so the row titled "Annual Compliances" reads
                // "Private Limited Company Annual Compliances"; every other title is shown
                // unchanged.
                if(serviceList.get(i).getSrvcTitle().equals("Annual Compliances")){
                    ((MyViewHolder) viewHolder).txtSrvcTitle.setText("Private Limited Company "+serviceList.get(i).getSrvcTitle());
                }else{
                    ((MyViewHolder) viewHolder).txtSrvcTitle.setText(serviceList.get(i).getSrvcTitle());

                }
                ((MyViewHolder) viewHolder).txtSrvcDescrptn.setText(serviceList.get(i).getSrvcShortDscrptn());
            } catch (Exception e) {
                // Any failure while binding, such as a null title or a bad index, is logged and
                // the row is blanked.
                Log.e(TAG, "Failed to bind service row " + i, e);
                ((MyViewHolder) viewHolder).imgSrvcIcon.setBackgroundDrawable(null);
                ((MyViewHolder) viewHolder).txtSrvcTitle.setText("");
                ((MyViewHolder) viewHolder).txtSrvcDescrptn.setText("");
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false: the parent supplies the layout params, and RecyclerView attaches
        // the row itself.
        View v = layoutInflater.inflate(R.layout.row_service_list_item, viewGroup, false);
        return new ServiceListAdapter.MyViewHolder(v);

    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    /**
     * onCreateViewHolder only ever returns MyViewHolder, so this adapter never creates a holder of
     * this type.
     */
    class ContentLoading extends RecyclerView.ViewHolder {
        protected ContentLoading() {
            super(null);
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private final String className = MyViewHolder.class.getSimpleName();
        @BindView(R.id.parentPanel)
        CardView parentpanel;
        @BindView(R.id.img_service_icon)
        ImageView imgSrvcIcon;
        @BindView(R.id.txt_srvc_title)
        OpenSansTextView txtSrvcTitle;
        @BindView(R.id.txt_srvc_dscrptn)
        OpenSansTextView txtSrvcDescrptn;

        public MyViewHolder(final View itemView) {
            super(itemView);
            // Binding has to come first, because parentpanel stays null until ButterKnife fills it
            // and the next line uses it.
            ButterKnife.bind(this, itemView);

            parentpanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // v is the card, and its id holds the position written by the last bind of
                    // this holder.
                    String listTitle = serviceList.get(v.getId()).getSrvcTitle();
                    Log.d(className, " listTitle:: => " + listTitle);
                    Intent intent = new Intent(itemView.getContext(), ServiceMainActivity.class);
                    // The entry's title goes to ServiceMainActivity under the extra key "name".
                    intent.putExtra("name", listTitle);
                    itemView.getContext().startActivity(intent);

                }
            });
        }
    }

}
