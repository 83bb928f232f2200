/*
 * Binds top-level categories into image cards in a RecyclerView. Tapping a card stores the
 * category's id and title in public static fields and asks the hosting HomeActivity to open its
 * image-title fragment, which is expected to read those statics. RelatedCategoryAdaper writes the
 * same two fields before making the same call, so both lists lead into one screen.
 */
package com.privevel.fitness.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privevel.fitness.R;
import com.privevel.fitness.model.Datum;
import com.privevel.fitness.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryAdapter.ProjectViewHolder> {
    /**
     * These statics hold only the most recent selection from either adapter and are replaced on
     * every tap.
     */
    public static String MainCategoryId;
    public static String MainCategoryName;
    Context activity;
    List<Datum> categoryList = new ArrayList<>();

    /**
     * The context must be a HomeActivity, because the click handler casts it.
     */
    public MainCategoryAdapter(List<Datum> categoryList, Context activity) {
        this.categoryList = categoryList;
        this.activity = activity;
    }

    @NonNull
    public ProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_maincategory, parent, false));
    }

    public void onBindViewHolder(@NonNull ProjectViewHolder holder, int position) {
        final Datum datum = categoryList.get(position);
        holder.mainadap_text.setText(datum.getTitle());
        // If the image is empty, the launcher icon is shown instead of a Glide load. The image
        // must not be null, because equalsIgnoreCase is called on it.
        if (datum.getImage().equalsIgnoreCase(""))
            holder.mainadap_image.setImageResource(R.mipmap.ic_launcher);
        else
            Glide.with(this.activity)
                    .load(datum.getImage())
                    .into(holder.mainadap_image);

        holder.cardclick.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The id is turned into text by concatenation, so id 7 becomes "7".
                MainCategoryId = "" + datum.getId();
                MainCategoryName = "" + datum.getTitle();
                ((HomeActivity) activity).setImageTitleFragment();
            }
        });
    }

    public int getItemCount() {
        return this.categoryList.size();
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cardclick;
        ImageView mainadap_image;
        TextView mainadap_text;

        public ProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            mainadap_image = itemView.findViewById(R.id.mainadap_image);
            mainadap_text = itemView.findViewById(R.id.mainadap_text);
            cardclick = itemView.findViewById(R.id.cardclick);
        }
    }
}
