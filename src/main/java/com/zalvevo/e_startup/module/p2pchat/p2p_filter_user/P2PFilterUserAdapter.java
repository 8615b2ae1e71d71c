/*
 * Shows a filterable list of users in a RecyclerView, one card per user, and opens a user's
 * profile when a card is tapped. The constructor keeps the caller's list as the displayed list and
 * copies it into a second list that filter searches. filter empties the displayed list, refills it
 * with matches and triggers a full rebind. onBindViewHolder fills each card and stores its adapter
 * position as the card's view id, which the holder's click handler uses to look the user up again.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_filter_user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.p2p.P2PAllUsersList;
import com.zalvevo.e_startup.module.p2pchat.p2p_user_profile.P2PUserProfileActivity;
import com.zalvevo.e_startup.utilities.CircleImageView;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class P2PFilterUserAdapter extends RecyclerView.Adapter {
    private static final String TAG = P2PFilterUserAdapter.class.getSimpleName();
    private Context context;
    /**
     * users is the very list object handed to the constructor, so filter changes it in place for
     * the caller too; allUsers is the snapshot used as the search source.
     */
    private List<P2PAllUsersList> users,allUsers;

    P2PFilterUserAdapter(Context context, List<P2PAllUsersList> users) {
        this.context = context;
        this.users = users;
        allUsers = new ArrayList<>();
        allUsers.addAll(users);
        Log.d(TAG, " userlistsize::=> "+users.size());
    }

    public void filter(String text) {
        Log.d(TAG, " filtertext::=> "+text+" "+allUsers.size());

        // Matching ignores case because both the query and each field are lower-cased with the
        // default locale, so a query of "Ab" becomes "ab" and matches a first name "Abhay".
        text = text.toLowerCase(Locale.getDefault());
        users.clear();
        // An empty query restores every user from the snapshot, in its original order.
        if (text.length() == 0) {
            users.addAll(allUsers);
        } else {
            for (P2PAllUsersList user : allUsers) {
                    Log.d(TAG, " ::=> "+user.getIndustryname()+" "+user.getFirstName());

                // A field that is null is skipped, so the user can still match on the other
                // fields.
                try{
                // Only users with at least one non-empty value among industry name, first name and
                // company name are tested; a user with all three null or empty never appears for a
                // non-empty query.
                if (((user.getIndustryname() != null && !user.getIndustryname().isEmpty()) ||
                        (user.getFirstName() != null && !user.getFirstName().isEmpty()) ||
                        (user.getCompanyname() != null && !user.getCompanyname().isEmpty()))) {
                    if ((user.getIndustryname() != null && user.getIndustryname().toLowerCase(Locale.getDefault()).contains(text)) ||
                            (user.getFirstName() != null && user.getFirstName().toLowerCase(Locale.getDefault()).contains(text)) ||
                            (user.getCompanyname() != null && user.getCompanyname().toLowerCase(Locale.getDefault()).contains(text))) {
                        users.add(user);
                    }
                }}catch (Exception e){

                }
            }
        }
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_p2p_filter_user, parent, false);

        return new MyViewClass(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        P2PAllUsersList user = users.get(position);
        if (holder instanceof MyViewClass) {
            ((MyViewClass) holder).parent.setId(position);
            // The image path is the storage base from a system property (with a built-in default)
            // plus profile/ and the user's image name; the placeholder shows while it loads.
            Glide.with(context)
                    .load(System.getProperty("estartup.storage.url", "https://storage.example/") + "profile/"+user.getUserImage())
                    .placeholder(R.drawable.ic_person)
                    .into(((MyViewClass) holder).imgusr);

            ((MyViewClass) holder).username.setText(user.getFirstName()+" "+user.getLastName());
            ((MyViewClass) holder).userdetails.setText(TextUtils.concat(Html.fromHtml("<b>Company -</b> "), user.getCompanyname()+"\n",
                    Html.fromHtml("<b> Industry - </b>"+user.getIndustryname())));

            Log.d(TAG, "onBindViewHolder: status "+user.getVerifiedStatus());
            // The badge shows only for a status of exactly "1"; null, empty or any other value
            // hides it with GONE, which also removes its space in the layout.
            if (!TextUtils.isEmpty(user.getVerifiedStatus())
                    && user.getVerifiedStatus().equals("1")) {
                ((MyViewClass) holder).ivVerified.setVisibility(View.VISIBLE);
            } else {
                ((MyViewClass) holder).ivVerified.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    class MyViewClass extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        CardView parent;
        @BindView(R.id.user_image)
        com.zalvevo.e_startup.utilities.CircleImageView imgusr;
        @BindView(R.id.user_name)
        OpenSansTextView username;
        @BindView(R.id.user_details)
        OpenSansTextView userdetails;
        @BindView(R.id.iv_verified)
        com.zalvevo.e_startup.utilities.CircleImageView ivVerified;
        MyViewClass(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is set once per holder, not on each bind, so it reads the position at
            // tap time from the card's id.
            parent.setOnClickListener(v -> openProfile(v));
        }

        // the card's id holds the adapter position set in onBindViewHolder
        private void openProfile(View v) {
            String uid = users.get(parent.getId()).getUid();
            Log.d(TAG, "userid::=> "+uid);
            Intent mapToProfile = new Intent(context, P2PUserProfileActivity.class);
            mapToProfile.putExtra("uid", uid);
            context.startActivity(mapToProfile);
        }
    }
}
