/*
 * Supplies the rows of a navigation drawer list from DrawerItems, each drawn as a title and an
 * icon. One item can be marked as selected. Selection is tracked by the item's own index value,
 * not its list position, and setting it redraws every row so only the matching one is highlighted.
 * doRefresh swaps in a new item list and getSelectedItem looks up the selected entry in whatever
 * list is current.
 */
package com.Fensabex.Browser.musicplayer7741.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fensabex.Browser.musicplayer7741.Object.DrawerItems;
import com.Fensabex.Browser.musicplayer7741.R;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {

    /**
     * Sentinel meaning no selection. It is the initial selectedIndex, and both getSelectedItem and
     * getView test for it explicitly.
     */
    public static final int MM_Default_value = -99;

    private Context context;
    private LayoutInflater inflater = null;
    private ArrayList<DrawerItems> navDrawerItems;

    /**
     * Holds a DrawerItems index value, compared with getIndex(), so it stays valid when items are
     * reordered but not if indexes repeat.
     */
    private int selectedIndex = MM_Default_value;

    public DrawerAdapter(Context context) {
        this.context = context;
        navDrawerItems = new ArrayList<>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list reference rather than copying it, then notifies the list so rows are
     * rebuilt from the new data.
     */
    public void doRefresh(ArrayList<DrawerItems> data) {
        this.navDrawerItems = data;
        notifyDataSetChanged();
    }

    public ArrayList<DrawerItems> getDataSet() {
        return navDrawerItems;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * notifyDataSetChanged makes getView run again for visible rows, moving the highlight colors
     * to the newly selected item.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * A linear search by item index that returns the first match. It returns null when nothing is
     * selected or no current item carries that index.
     */
    public DrawerItems getSelectedItem() {
        if (selectedIndex != MM_Default_value) {
            for (int i = 0; i < navDrawerItems.size(); i++) {
                if (navDrawerItems.get(i).getIndex() == selectedIndex) {
                    return navDrawerItems.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public DrawerItems getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        public LinearLayout ll_container, ll_main;
        public TextView item_text;
        public ImageView item_icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ViewHolder holder;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.drawer_list_item, parent, false);
            holder = new ViewHolder();
            holder.ll_container = (LinearLayout) vi
                    .findViewById(R.id.ll_container);
            holder.item_text = (TextView) vi.findViewById(R.id.item_text);
            holder.item_icon = (ImageView) vi
                    .findViewById(R.id.item_icon);
            holder.ll_main = (LinearLayout) vi.findViewById(R.id.ll_main);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        DrawerItems dItem = getItem(position);
        // setting the image resource and title
        holder.item_text.setText(dItem.getTitle());
        // The title view is tagged with the item's index value, not its position, so code reading
        // the tag gets the same key that selectedIndex uses.
        holder.item_text.setTag(dItem.getIndex());
        holder.item_icon.setImageResource(dItem.getDefaultIcon());

        // Both branches set all three colors because recycled views keep the previous row's
        // colors. Without the else branch, a row reused from the selected item would stay
        // highlighted.
        if (selectedIndex != MM_Default_value
                && selectedIndex == dItem.getIndex()) {
            holder.ll_container
                    .setBackgroundColor(ContextCompat.getColor(context,android.R.color.black));
            holder.item_text.setTextColor(ContextCompat.getColor(context,android.R.color.white));
            holder.ll_main.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
        } else {
            holder.ll_container
                    .setBackgroundColor(ContextCompat.getColor(context,android.R.color.white));
            holder.item_text.setTextColor(ContextCompat.getColor(context,android.R.color.black));
            holder.ll_main.setBackgroundColor(ContextCompat.getColor(context,android.R.color.white));
        }
        return vi;
    }
}
