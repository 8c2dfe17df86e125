/*
 * A RecyclerView adapter that inflates one tutorial_item row per holder. On bind it copies the
 * tutorial's title and text into the holder's two cached TextViews, and the item count is the list
 * size.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.taginfo.R;

import java.util.List;

/**
 * Shows each tutorial of the list as its title above its text.
 */
public final class TutorialAdapter extends RecyclerView.Adapter<TutorialAdapter.Holder> {
    /**
     * The list is stored as given, not copied, so changes to it show only after the adapter is
     * notified.
     */
    private final List<Tutorial> tutorials;

    public TutorialAdapter(List<Tutorial> tutorials) {
        this.tutorials = tutorials;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself, while the parent
        // still supplies the layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tutorial_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Tutorial tutorial = tutorials.get(position);
        holder.title.setText(tutorial.getTitle());
        holder.text.setText(tutorial.getText());
    }

    @Override
    public int getItemCount() {
        return tutorials.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;

        /**
         * Both views are looked up once per holder, so each bind only sets text.
         */
        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tutorial_title);
            text = (TextView) view.findViewById(R.id.tutorial_text);
        }
    }
}
