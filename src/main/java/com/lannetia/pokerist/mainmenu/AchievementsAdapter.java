/*
 * Backs the achievements grid with a list of achievement entries and reuses each cell's view
 * holder through the view tag. setItems replaces the list with only the achieved entries, while
 * addItem appends one entry as given; both then tell the grid to redraw.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AchievementGridItemHolder;
import unnamed.AchievementInfo;

final class AchievementsAdapter extends BaseAdapter
{
	private final ArrayList		items = new ArrayList();
	
	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The image id also serves as the row id, so two entries that share an image get the same
		// id.
		return ((AchievementInfo)items.get(position)).getImageId();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
	    final AchievementInfo achievementInfo = (AchievementInfo)items.get(position);
	    final AchievementGridItemHolder holder;

	    // A new cell stores its holder in the root's tag, so a recycled convertView can give it
	    // back without inflating again.
	    if (convertView == null)
	    {
	        holder = AchievementGridItemHolder.inflate(parent.getContext(), parent, false);
	        holder.getRoot().setTag(holder);
	    }
	    else
	        holder = (AchievementGridItemHolder)convertView.getTag();
	    
        holder.getImage().setImageId(achievementInfo.getImageId());
        holder.getLabel().setText(achievementInfo.getName());
        return holder.getRoot();
	}
	
	public final void setItems(List items)
	{
	    this.items.clear();
        
	    for (AchievementInfo achievementInfo : (List<AchievementInfo>)items)
	    {
	        if (achievementInfo.isAchieved())
	            this.items.add(achievementInfo);
	    }
	    
	    this.notifyDataSetChanged();
	}
	
	public final void addItem(AchievementInfo item)
	{
	    items.add(item);
	    this.notifyDataSetChanged();
	}
}
