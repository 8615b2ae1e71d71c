/*
 * Shows FAQs as rows, each with a question and an answer that expands or collapses when the
 * question is tapped. Open rows are kept as adapter positions in a set. Binding restores the
 * matching state on recycled views, while each holder's click handler updates both the set and the
 * current views.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.faq.FAQDetails;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FaqAdapter extends RecyclerView.Adapter {

    private Context context;

    List<FAQDetails> faqs;

    /**
     * Holds the positions whose answers are open. A position that is absent counts as collapsed,
     * which is the initial state of every row.
     */
    private final Set<Integer> expanded = new HashSet<>();

    public FaqAdapter(Context context, List<FAQDetails> faqs) {
        this.context = context;
        this.faqs = faqs;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_faq, parent, false); //Inflating the layout

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyViewHolder){

            MyViewHolder viewHolder = (MyViewHolder)holder;
            viewHolder.faqQest.setText(faqs.get(position).getQuestion());
            // The answer text is parsed as HTML, so any markup in it renders as styled text.
            viewHolder.faqAnswer.setText(Html.fromHtml(faqs.get(position).getAnswer()));
            // Visibility and the plus or minus icon are both reset from the set on every bind,
            // since the holder may last have shown another row.
            boolean open = expanded.contains(position);
            viewHolder.faqAnswer.setVisibility(open ? View.VISIBLE : View.GONE);
            viewHolder.faqQest.setCompoundDrawablesWithIntrinsicBounds(0,0, open ? R.drawable.ic_remove_circle_outline : R.drawable.ic_add_circle_outline,0);

        }
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.faq_question)
        OpenSansTextView faqQest;

        @BindView(R.id.faq_answer)
        OpenSansTextView faqAnswer;


        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The toggle lives on the holder and records the open or closed state per FAQ
            // position, so it follows the item rather than the recycled view.
            faqQest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The current visibility decides the direction: a hidden answer opens and its
                    // position is added, and a shown one closes and its position is removed.
                    if (faqAnswer.getVisibility() == View.GONE){
                        expanded.add(getAdapterPosition());
                        faqAnswer.setVisibility(View.VISIBLE);
                        faqQest.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_remove_circle_outline,0);
                    } else {
                        expanded.remove(getAdapterPosition());
                        faqAnswer.setVisibility(View.GONE);
                        faqQest.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_add_circle_outline,0);

                    }
                }
            });
        }
    }

}
