/*
 * Backs an ExpandableListView with two parallel lists: group titles, and at the same index a
 * PromotionDetailList whose inner list supplies that group's child rows. refreshData swaps in both
 * lists and redraws. The group count comes from the titles, but child lookups index the detail
 * list by group position, so the two lists must line up. Each child row shows a settlement status,
 * a nickname and the created timestamp formatted as a date.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.PromotionDetailList;
import com.jalnevo.togroup.chatmodule.Utils;

import java.util.ArrayList;
import java.util.List;

public class InviteExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Both lists start empty so the counts are zero before the first refreshData.
     */
    private List<String> groupString = new ArrayList<>();
    private List<PromotionDetailList> childString = new ArrayList<>();
    private Context context;

    public InviteExpandAdapter(Context context) {
        this.context = context;
    }

    public void refreshData(List<String> groupStrings, List<PromotionDetailList> childStrings) {
        // Both lists are assigned as given, not copied; childStrings needs at least as many
        // entries as groupStrings because getChildrenCount indexes it with every group position.
        groupString = groupStrings;
        childString = childStrings;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupString.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null entry counts as a group with no children; for example, child entries [a, null]
        // give group 1 zero rows.
        return childString.get(groupPosition) == null ? 0 : childString.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupString.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childString.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the positions themselves, so group 2 has id 2 whatever its title.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart in each group, so the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated and its holder cached in the tag; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_title, parent, false);

            holder = new GroupViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.id_invite_title_date);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(groupString.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_content, parent, false);

            holder = new ChildViewHolder();
            holder.id_invite_content_name = (TextView) convertView.findViewById(R.id.id_invite_content_name);
            holder.id_invite_content_phone = (TextView) convertView.findViewById(R.id.id_invite_content_phone);
            holder.id_invite_content_date = (TextView) convertView.findViewById(R.id.id_invite_content_date);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Status 1 shows 已结算; any other value, including 0, shows 未结算.
        holder.id_invite_content_date.setText(childString.get(groupPosition).getList().get(childPosition).getStatus() == 1 ? "已结算" : "未结算");
        // Concatenating with "" makes a null nickname display as the text "null" instead of
        // throwing.
        holder.id_invite_content_name.setText("" + childString.get(groupPosition).getList().get(childPosition).getNickname());
        // The creation time is formatted by Utils.longToTime with pattern yyyy-MM-dd and written
        // to id_invite_content_phone, while the status above goes to id_invite_content_date.
        holder.id_invite_content_phone.setText("" + Utils.longToTime(childString.get(groupPosition).getList().get(childPosition).getCreated(), "yyyy-MM-dd"));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child-click listeners fire for every child row.
        return true;
    }

    class GroupViewHolder {
        TextView tvTitle;
    }

    class ChildViewHolder {
        TextView id_invite_content_name;
        TextView id_invite_content_phone;
        TextView id_invite_content_date;
    }
}
