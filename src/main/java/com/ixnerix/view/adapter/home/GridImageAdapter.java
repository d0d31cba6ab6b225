/*
 * Shows picked pictures and videos in a RecyclerView grid. The shared state is the list held here:
 * setList replaces it (null becomes an empty list), getData hands out that same list, and the
 * delete mark removes items from it. When onAddClick is set and fewer than selectMax items are
 * held, an extra cell at the end shows an add icon and runs onAddClick. Taps on a media cell
 * report its current position to the OnItemClickListener.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnerix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of pictures and videos (LocalMedia). Read-only here; a subclass that sets onAddClick also
 * shows an "add" cell while fewer than selectMax items are held, and a delete mark on each item.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * TYPE_ADD and TYPE_MEDIA are this adapter's view types. MIME_VIDEO is compared with the
     * result of PictureMimeType.getMimeType to decide whether to show the play mark.
     */
    private static final int TYPE_ADD = 1, TYPE_MEDIA = 2, MIME_VIDEO = 2;
    protected final Context context;
    /**
     * Protected so a subclass can set it. While it is null there is no add cell, and the delete
     * marks stay hidden.
     */
    protected Runnable onAddClick;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Limit for the add cell: with 9, the add cell disappears once the ninth item is held.
     */
    private int selectMax = 9;
    private OnItemClickListener listener;

    public GridImageAdapter(Context context) {
        this.context = context;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Does not notify the adapter, so callers must refresh it after replacing the list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Example: with onAddClick set, selectMax 9 and 3 items, the count is 4 and position 3 is the
     * add cell. With 9 items the count is 9 and every position is media.
     */
    private boolean showAdd() {
        return onAddClick != null && list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        return showAdd() ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showAdd() && position == list.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types use one layout. Each bind path sets every visible part again, so a
        // reused holder never keeps the other type's look.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Cancels any Glide load left from a reused media cell, so it cannot replace the add
            // icon later.
            Glide.with(context).clear(holder.img);
            holder.img.setScaleType(ImageView.ScaleType.CENTER);
            holder.img.setImageResource(android.R.drawable.ic_input_add);
            holder.play.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddClick.run();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // Uses the compressed file only when the item is marked compressed and has a compress
        // path; otherwise it uses the original path.
        String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                ? media.getCompressPath() : media.getPath();
        holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path).placeholder(R.color.gray_bg).dontAnimate().into(holder.img);
        holder.play.setVisibility(PictureMimeType.getMimeType(media.getMimeType()) == MIME_VIDEO ? View.VISIBLE : View.GONE);
        holder.del.setVisibility(onAddClick != null ? View.VISIBLE : View.GONE);
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, because earlier removals shift items. The
                // bounds check ignores a tap on the add cell's position or on a cell already
                // removed.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full refresh also brings the add cell back once the count drops below
                    // selectMax.
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, index);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img, play, del;

        ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            play = view.findViewById(R.id.iv_play);
            del = view.findViewById(R.id.cancel_iv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
