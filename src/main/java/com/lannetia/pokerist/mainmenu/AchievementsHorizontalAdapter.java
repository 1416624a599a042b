/*
 * Feeds a paged horizontal list with the achieved entries of a given list, each bound to an
 * achievement item view. The entries are filtered once into a new list in the constructor, so
 * later changes to the caller's list are not seen.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokerist.widget.HorizontalListView;
import com.lannetia.pokerist.widget.PagedAdapter;
import com.lannetia.pokerist.widget.images.AchievementItemTextView;
import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AchievementInfo;
import unnamed.DimensUtil;

public final class AchievementsHorizontalAdapter extends PagedAdapter
{
    private final List items;
    
    public AchievementsHorizontalAdapter(HorizontalListView listView, List items)
    {
        super(listView, DimensUtil.dpToPixels(70), 2);

        this.items = new ArrayList();

        // Only visible achievements are shown
        Iterator iterator = items.iterator();
        while (iterator.hasNext())
        {
            AchievementInfo achievementInfo = (AchievementInfo) iterator.next();
            if (achievementInfo.isAchieved())
                this.items.add(achievementInfo);
        }
    }
    
    @Override
    protected final int getItemCount() 
    {
        // Only the filtered entries are counted, so positions index the achieved list and not the
        // caller's list.
        return items.size();
    }
    
    @Override
    protected final Object getData(int position) 
    {
        return items.get(position);
    }
    
    @Override
    protected final View createView(int position, ViewGroup parent) 
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.achievs_item, parent, false);
    }
    
    @Override
    protected final void bindView(int position, View view) 
    {
        AchievementInfo achievementInfo = (AchievementInfo) items.get(position);
        
        // This cast holds only while achievs_item inflates to an AchievementItemTextView root, so
        // createView and bindView must stay in step.
        AchievementItemTextView itemTextView = (AchievementItemTextView) view;
        itemTextView.setText(achievementInfo.getName());
        itemTextView.setImageId(achievementInfo.getImageId());
    }
}
