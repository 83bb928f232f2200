/*
 * Binds a list of titled image items into clickable RecyclerView cards. Tapping a card copies that
 * item's title, id and image into public static fields and then asks the hosting HomeActivity to
 * open its detail fragment, which is expected to read those fields. RelatedTitleAdpater writes the
 * same three fields before making the same call.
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
import com.privevel.fitness.model.ImageTitleListDatum;
import com.privevel.fitness.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageTitleAdapter extends RecyclerView.Adapter<ImageTitleAdapter.ProjectViewHolder> {
    /**
     * These three statics are shared with RelatedTitleAdpater and are overwritten on each card
     * tap, so they only hold the last selection.
     */
    public static String TitleImageId;
    public static String TitleImageImage;
    public static String TitleImageName;
    Context activity;
    List<ImageTitleListDatum> itemList = new ArrayList<>();

    /**
     * The context must be a HomeActivity, because the click handler casts it to one.
     */
    public ImageTitleAdapter(List<ImageTitleListDatum> itemList, Context activity) {
        this.itemList = itemList;
        this.activity = activity;
    }

    @NonNull
    public ProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_imagetitle, parent, false));
    }

    public void onBindViewHolder(@NonNull ProjectViewHolder holder, int position) {
        final ImageTitleListDatum datum = itemList.get(position);
        holder.textadap.setText(datum.getContentTitle());

        // An empty image string shows the launcher icon instead of loading a URL through Glide.
        // getMainImage must not return null, since equalsIgnoreCase is called on it.
        if (datum.getMainImage().equalsIgnoreCase(""))
            holder.imgaeadap.setImageResource(R.mipmap.ic_launcher);
        else
            Glide.with(activity)
                    .load(datum.getMainImage())
                    .into(holder.imgaeadap);

        holder.cardclick.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TitleImageName = datum.getContentTitle();
                // Prefixing with an empty string turns the id into text, so an id of 42 is stored
                // as "42" and a null id as "null".
                TitleImageId = "" + datum.getId();
                TitleImageImage = "" + datum.getMainImage();
                ((HomeActivity) activity).setDetailFragment();
            }
        });
    }

    public int getItemCount() {
        return this.itemList.size();
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cardclick;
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
