/*
 * Shows content related to the current detail item as image cards. A tap writes
 * ImageTitleAdapter's static title, id and image fields and then asks the hosting HomeActivity to
 * open the detail fragment again. Opening a related item therefore reuses the same detail screen
 * and the same shared state as picking an item from the main title list.
 */
package com.privevel.fitness.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privevel.fitness.R;
import com.privevel.fitness.model.SingleRelated;
import com.privevel.fitness.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class RelatedTitleAdpater extends RecyclerView.Adapter<RelatedTitleAdpater.ProjectViewHolder> {
    Context activity;
    List<SingleRelated> singleRelatedList = new ArrayList<>();

    /**
     * The context must be a HomeActivity, because the click handler casts it.
     */
    public RelatedTitleAdpater(List<SingleRelated> singleRelatedList, Context activity) {
        this.singleRelatedList = singleRelatedList;
        this.activity = activity;
    }

    @NonNull
    public ProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_imagetitlerelated, parent, false));
    }

    public void onBindViewHolder(@NonNull final ProjectViewHolder projectViewHolder, int i) {
        SingleRelated singleRelated = singleRelatedList.get(i);

        projectViewHolder.textadap.setText(singleRelated.getContentTitle());
        final String cat_id = "" + singleRelated.getContentId();
        // The image and content id are turned into strings when the row is bound, and the click
        // listener captures these copies.
        final String cat_image = "" + singleRelated.getMainImage();

        // The check runs on cat_image, not on the raw value. A null image becomes the text "null",
        // which is not empty, so it takes the Glide branch instead of the launcher-icon fallback.
        if (cat_image.equalsIgnoreCase(""))
            projectViewHolder.imgaeadap.setImageResource(R.mipmap.ic_launcher);
        else
            Glide.with(activity)
                    .load(singleRelated.getMainImage())
                    .into(projectViewHolder.imgaeadap);

        projectViewHolder.cardclick.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The title comes from the displayed TextView at tap time, while the id and image
                // come from the values captured at bind time.
                ImageTitleAdapter.TitleImageName = projectViewHolder.textadap.getText().toString();
                ImageTitleAdapter.TitleImageId = cat_id;
                ImageTitleAdapter.TitleImageImage = cat_image;
                ((HomeActivity) activity).setDetailFragment();
            }
        });


    }

    public int getItemCount() {
        return this.singleRelatedList.size();
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        CardView cardclick;
        ImageView imgaeadap;
        TextView textadap;

        public ProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            imgaeadap = itemView.findViewById(R.id.imgaeadap);
            textadap = itemView.findViewById(R.id.textadap);
            cardclick = itemView.findViewById(R.id.cardclick);
        }
    }
}
