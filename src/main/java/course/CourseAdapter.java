/*
 * RecyclerView adapter that shows one plain text row per course. In shimmer mode it shows the same
 * number of blank, coloured placeholder rows instead.
 */
package course;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freeit.java.models.language.ModelLanguage;

import hacking.learnhacking.learn.hack.ethicalhacking.programming.coding.R;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ModelLanguage> languages;
    private final boolean shimmer;

    public CourseAdapter(Context context, List<ModelLanguage> languages, boolean shimmer, String source) {
        this.languages = languages;
        this.shimmer = shimmer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Rows fill the width and wrap their text; the minimum height and the padding are raw
        // pixels.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setMinHeight(64);
        row.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        // Placeholder rows get only a background colour and no text, but the row count still
        // follows the given list.
        if (shimmer) {
            row.setBackgroundResource(R.color.colorBlueLightest);
        } else {
            row.setText(languages.get(position).name);
        }
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }
}
