/*
 * Binds each position to labels[position], icons[position] and a count read from a cached
 * SentenceCollection. The collection is loaded only in notifyDataChanged, so every subtitle is
 * blank until the first call. Each later call reloads the counts and rebinds all tiles. Each tile
 * is inflated through data binding, and its holder keeps the binding.
 */
package presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;

import app.binding.ListItemBinding;

/**
 * The home screen's grid: one tile a label, with an icon and the number of sentences in the list
 * the tile opens (to learn, done, repeat, notes, favourites, statistics, in HomeActivity's order).
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.TileHolder> {

    /**
     * Indexed by position alongside labels. There are six icons, so labels may have at most six
     * entries, or binding throws ArrayIndexOutOfBoundsException.
     */
    private static final IIcon[] icons = new IIcon[]{
            CommunityMaterial.Icon.cmd_format_list_numbered,
            CommunityMaterial.Icon2.cmd_playlist_check,
            CommunityMaterial.Icon2.cmd_playlist_remove,
            CommunityMaterial.Icon2.cmd_note_outline,
            CommunityMaterial.Icon2.cmd_star_outline,
            CommunityMaterial.Icon.cmd_chart_bar,
    };

    private final Context context;
    private final String[] labels;
    private final SentenceDao sentenceDao = new SentenceDao();
    /**
     * Null until notifyDataChanged runs; countText returns blank while it is null.
     */
    private SentenceCollection collection;

    /**
     * The labels array is kept, not copied, and its length alone sets the number of tiles.
     */
    public CategoryAdapter(Context context, String[] labels, boolean isPremium) {
        this.context = context;
        this.labels = labels;
    }

    /**
     * Reads the counts of the "en-th" collection again and redraws the tiles.
     */
    public void notifyDataChanged() {
        // Reloads on the calling thread, then rebinds every tile, since any count may have
        // changed.
        collection = sentenceDao.getCollection("en-th");
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TileHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        // Title, icon and count all use the same position, so the orders of labels, icons and the
        // switch below must match.
        holder.binding.titleText.setText(labels[position]);
        holder.binding.iconView.setIcon(new IconicsDrawable(context, icons[position]));
        holder.binding.subtitleText.setText(countText(position));
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    private String countText(int position) {
        if (collection == null) {
            return "";
        }
        // Positions 3 (notes) and 5 (statistics) fall to default and show no count.
        switch (position) {
            case 0:
                return String.valueOf(collection.todoCount);
            case 1:
                return String.valueOf(collection.doneCount);
            case 2:
                return String.valueOf(collection.repeatCount);
            case 4:
                return String.valueOf(collection.getFavouriteCount());
            default:
                return "";
        }
    }

    /**
     * Keeps the binding, so rebinding sets the views directly without looking them up.
     */
    static class TileHolder extends RecyclerView.ViewHolder {
        final ListItemBinding binding;

        TileHolder(ListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
