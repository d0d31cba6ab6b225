/*
 * Displays prebuilt views, one per row, by moving each one into the row's container. For positions
 * 0 to 4 it first draws a QR code of the current user's poster URL into the view's qcode_img, at a
 * size chosen per position. A tap on a row passes that view and its position to the listener set
 * with setOnLabelClickListener. setData replaces the view list and redraws; a null list shows no
 * rows.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerix.R;
import com.ixnerix.view.data.UserData;

import java.util.List;

public class DialogLabelAdapter extends RecyclerView. Adapter <DialogLabelAdapter.LabelHolder> {

    public static final int UPDATE_STATE = 101;
    public static final int UPDATE_NAME = 102;
    private Context activity;
    private List<View> list;
    private LayoutInflater inflater;

    public DialogLabelAdapter(List<View> list , Context activity) {
        this.list = list;
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelHolder(inflater.inflate(R.layout.item_dialog_cate_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int finalple) {
        // The position comes from the holder rather than the parameter, and the click listener
        // below also captures it.
        int position = holder.getAdapterPosition();
        // A null list or a null entry skips the whole body, so the row keeps whatever content and
        // listener it had before.
        if (list!=null && list.get(position)!=null){
            final View item = list.get(position);
            // For positions 0 to 4 each view must contain a qcode_img child, or the setImageBitmap
            // calls below throw.
            final ImageView qrCodeImg = item.findViewById(R.id.qcode_img);

            if (position == 0){
                // Side lengths per position: 324 for 0, 300 for 1 and 4, 290 for 2 and 230 for 3;
                // views past 4 keep their existing image. The "" prefix turns a null poster URL
                // into the text "null" rather than passing null.
                qrCodeImg.setImageBitmap(com.ixnerix.model.util.Utils.createQRCodeBitmap("" + UserData.getInstance().getMineBean().getPoster_url(),
                        324, 324, "UTF-8",
                        "L", "1", Color.BLACK, Color.WHITE));

            }else if (position == 1){
                qrCodeImg.setImageBitmap(com.ixnerix.model.util.Utils.createQRCodeBitmap("" + UserData.getInstance().getMineBean().getPoster_url(),
                        300, 300, "UTF-8",
                        "L", "1", Color.BLACK, Color.WHITE));

            }else  if (position == 2){
                qrCodeImg.setImageBitmap(com.ixnerix.model.util.Utils.createQRCodeBitmap("" + UserData.getInstance().getMineBean().getPoster_url(),
                        290, 290, "UTF-8",
                        "L", "1", Color.BLACK, Color.WHITE));

            }else  if (position == 3){
                qrCodeImg.setImageBitmap(com.ixnerix.model.util.Utils.createQRCodeBitmap("" + UserData.getInstance().getMineBean().getPoster_url(),
                        230, 230, "UTF-8",
                        "L", "1", Color.BLACK, Color.WHITE));

            }else  if (position == 4){
                qrCodeImg.setImageBitmap(com.ixnerix.model.util.Utils.createQRCodeBitmap("" + UserData.getInstance().getMineBean().getPoster_url(),
                        300, 300, "UTF-8",
                        "L", "1", Color.BLACK, Color.WHITE));

            }



            // Clear first so the row holds only this item; the item is detached from any other
            // parent, since addView throws otherwise.
            holder.topLayout.removeAllViews();
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            holder.topLayout.addView(item);

            // item and position are fixed for this bind, so a tap reports the view that was placed
            // in the row at that time.
            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onLabelClickListener != null) {
                        onLabelClickListener.onClick(item,position);
                    }
                }
            });
        }
    }


    /**
     * This is an inner class, so each holder keeps a reference to its adapter; topLayout is the
     * container that receives the list's view.
     */
    final class LabelHolder extends RecyclerView.ViewHolder {

        LinearLayout topLayout;

        public LabelHolder(View itemView) {
            super(itemView);
            topLayout=itemView.findViewById(R.id.top_layout);
        }
    }

    private OnLabelClickListener onLabelClickListener;

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    public interface OnLabelClickListener {
        void onClick(View view, int postion);
    }

    public void setData(List<View> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which matches the null check in onBindViewHolder.
        return list==null?0:list.size();
    }
}
