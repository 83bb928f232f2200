/*
 * Shows related categories as image cards, using the same item layout views as the main category
 * list. A tap reuses MainCategoryAdapter's static id and name fields and opens the image-title
 * fragment in the hosting HomeActivity. Browsing a related category therefore follows exactly the
 * same path as picking a top-level one.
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
import com.privevel.fitness.model.ImageTitleRelatedCategory;
import com.privevel.fitness.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class RelatedCategoryAdaper extends RecyclerView.Adapter<RelatedCategoryAdaper.ProjectViewHolder> {
    Context activity;
    List<ImageTitleRelatedCategory> categoryList = new ArrayList<>();

    /**
     * The context is cast to HomeActivity on click, so it must be one.
     */
    public RelatedCategoryAdaper(List<ImageTitleRelatedCategory> categoryList, Context activity) {
        this.categoryList = categoryList;
        this.activity = activity;
    }

    @NonNull
    public ProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_maincategory1, parent, false));
    }

    public void onBindViewHolder(@NonNull final ProjectViewHolder projectViewHolder, int i) {
        ImageTitleRelatedCategory imageTitleRelatedCategory = categoryList.get(i);

        projectViewHolder.mainadap_text.setText(imageTitleRelatedCategory.getTitle());
        // The id is turned into text once, when the row is bound, and the listener captures it. A
        // recycled holder gets a new listener with its own id on each bind.
        final String cat_id = "" + imageTitleRelatedCategory.getId();

        // An empty image falls back to the launcher icon. A null image would fail here, because
        // equalsIgnoreCase is called on it.
        if (imageTitleRelatedCategory.getImage().equalsIgnoreCase(""))
            projectViewHolder.mainadap_image.setImageResource(R.mipmap.ic_launcher);
        else
            Glide.with(activity)
                    .load(imageTitleRelatedCategory.getImage())
                    .into(projectViewHolder.mainadap_image);


        projectViewHolder.cardclickre.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainCategoryAdapter.MainCategoryId = cat_id;
                // The name is read back from the TextView when the card is tapped, so it is the
                // title shown on screen rather than a field of the model.
                MainCategoryAdapter.MainCategoryName = projectViewHolder.mainadap_text.getText().toString();
                ((HomeActivity) activity).setImageTitleFragment();
            }
        });
    }

    public int getItemCount() {
        return this.categoryList.size();
    }


    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        CardView cardclickre;
        ImageView mainadap_image;
        TextView mainadap_text;

        public ProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            mainadap_image = itemView.findViewById(R.id.mainadap_image);
            mainadap_text = itemView.findViewById(R.id.mainadap_text);
            cardclickre = itemView.findViewById(R.id.cardclickre);
        }
    }
}
