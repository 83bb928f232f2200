/*
 * Lists the available languages and switches the app's locale when one is tapped. Each label is
 * shown in the script of the language currently in SplashScreenActivity.SELECTEDLANGUAGE, which is
 * a shared static read here and rewritten by the click handler. A tap applies the locale, saves
 * the short code through PreferenceHelper, and then asks the hosting HomeActivity to show its home
 * fragment. After that, the new language is what later binds and other screens see.
 */
package com.privevel.fitness.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevel.fitness.R;
import com.privevel.fitness.model.LanguageDatum;
import com.privevel.fitness.ui.HomeActivity;
import com.privevel.fitness.ui.SplashScreenActivity;
import com.privevel.fitness.utils.Constants;
import com.privevel.fitness.utils.PreferenceHelper;
import com.privevel.fitness.utils.StringManager;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ProjectViewHolder> {
    public static String lang_id= "";
    HomeActivity activity;
    Context context;
    SQLiteDatabase database;
    String language;
    List<LanguageDatum> languageList = new ArrayList<>();

    /**
     * The context is later cast to HomeActivity, so it must be one.
     */
    public LanguageAdapter(List<LanguageDatum> languageList, Context context) {
        this.languageList = languageList;
        this.context = context;
    }

    @NonNull
    public ProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_language, parent, false));
    }

    public void onBindViewHolder(@NonNull ProjectViewHolder holder, int position) {
        final LanguageDatum languageDatum = languageList.get(position);
        // Titles are matched without regard to case against "Gujarati" and "Hindi". Any other
        // title is treated as English and gets the English name in Gujarati or Hindi when that
        // language is active. So with SELECTEDLANGUAGE "hi", a row titled "English" shows the
        // Hindi word for English. Any other selected code shows the raw title.
        if (languageDatum.getTitle().equalsIgnoreCase("Gujarati")) {
            if (SplashScreenActivity.SELECTEDLANGUAGE.equals("gu")) {
                // Html.fromHtml parses each label as HTML, so markup in a title from the data
                // would be rendered rather than shown literally.
                holder.LangugaeText.setText(Html.fromHtml("ગુજરાતી"));
            } else if (SplashScreenActivity.SELECTEDLANGUAGE.equals("hi")) {
                holder.LangugaeText.setText(Html.fromHtml("गुजराती"));
            } else {
                holder.LangugaeText.setText(Html.fromHtml(languageDatum.getTitle()));
            }
        } else if (languageDatum.getTitle().equalsIgnoreCase("Hindi")) {
            if (SplashScreenActivity.SELECTEDLANGUAGE.equals("gu")) {
                holder.LangugaeText.setText(Html.fromHtml("હિન્દી"));
            } else if (SplashScreenActivity.SELECTEDLANGUAGE.equals("hi")) {
                holder.LangugaeText.setText(Html.fromHtml("हिंदी"));
            } else {
                holder.LangugaeText.setText(Html.fromHtml(languageDatum.getTitle()));
            }
        } else if (SplashScreenActivity.SELECTEDLANGUAGE.equals("gu")) {
            holder.LangugaeText.setText(Html.fromHtml("અંગ્રેજી"));
        } else if (SplashScreenActivity.SELECTEDLANGUAGE.equals("hi")) {
            holder.LangugaeText.setText(Html.fromHtml("अंग्रेज़ी"));
        } else {
            holder.LangugaeText.setText(Html.fromHtml(languageDatum.getTitle()));
        }
        // The listener is on the text view itself, so only taps on the label switch the language.
        holder.LangugaeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Order matters here. The code is applied to the application context, stored under
                // preference key Constants.Langid, then read back, so SELECTEDLANGUAGE ends as the
                // stored value.
                SplashScreenActivity.SELECTEDLANGUAGE = "" + languageDatum.getShortCode();
                StringManager.setLocale(context.getApplicationContext(), SplashScreenActivity.SELECTEDLANGUAGE);
                // The short code is stored as text, so a null code is saved as "null".
                PreferenceHelper.putString(Constants.Langid, "" + languageDatum.getShortCode());
                SplashScreenActivity.SELECTEDLANGUAGE = PreferenceHelper.getString(Constants.Langid, "");

                ((HomeActivity) context).setHomeFragment(language);
            }
        });
    }

    public int getItemCount() {
        return this.languageList.size();
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        TextView LangugaeText;

        public ProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            LangugaeText = itemView.findViewById(R.id.LangugaeText);
        }
    }
}
