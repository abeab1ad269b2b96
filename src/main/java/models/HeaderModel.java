/*
 * Epoxy model for a picker section header. The controller sets title, icon and subtitle, and bind
 * writes them into the three views the Holder looked up once.
 */
package models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import ixvelio.app.remove.R;

/** A section header of the picker grid: an optional icon (-1 = none), a title and a subtitle. */
public abstract class HeaderModel extends EpoxyModelWithHolder<HeaderModel.Holder> {
    public String title;
    /**
     * A drawable resource id, or -1 to hide the icon view.
     */
    public int icon;
    public String subtitle;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_header;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.title.setText(title);
        holder.subtitle.setText(subtitle);
        if (icon == -1) {
            holder.icon.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because a recycled holder may still be GONE from a
            // header bound earlier without an icon.
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(icon);
        }
    }

    public static class Holder extends EpoxyHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;

        @Override
        protected void bindView(@NonNull View itemView) {
            icon = itemView.findViewById(R.id.ivHeaderIcon);
            title = itemView.findViewById(R.id.tvHeaderTitle);
            subtitle = itemView.findViewById(R.id.tvHeaderSubtitle);
        }
    }
}
