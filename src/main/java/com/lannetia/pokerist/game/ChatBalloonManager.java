/*
 * Owns one centre balloon and nine seat balloons on the observers' chat layout. layoutBalloons
 * anchors the centre balloon to the chat button and each seat balloon to its seat view, shifted by
 * the desk's offset into the chat layout's coordinates. It needs laid-out views for real hit
 * rectangles and must run before any message is shown, because the balloons read their anchors
 * unchecked. The show methods forward text to a balloon by seat index or to the centre one.
 */
package com.lannetia.pokerist.game;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.lannetia.pokeristPitaya.R;

public final class ChatBalloonManager
{
    void layoutBalloons()
    {
        View view = rootView;
        View view1 = view.findViewById(R.id.desk);
        Rect rect = new Rect();
        view1.getHitRect(rect);
        int i = rect.left;
        int j = rect.top;
        View view2 = view.findViewById(R.id.ChatButton);
        Rect rect1 = new Rect();
        view2.getHitRect(rect1);
        centerBalloon.setAnchor(rect1);
        // Only layouts whose alternate seat index is not -1 get a balloon anchor, and that index,
        // not the loop position, selects the balloon.
        SeatLayout layouts[] = SeatLayout.forTableSize(9);
        ChatBalloon balloons[] = seatBalloons;
        SeatLayout seatLayouts[] = layouts;
        int k = seatLayouts.length;
        for(int l = 0; l < k; l++)
        {
            SeatLayout seatlayout = seatLayouts[l];
            if(seatlayout.altSeatIndex != -1)
            {
                ChatBalloon chatballoon = balloons[seatlayout.altSeatIndex];
                View view3 = view.findViewById(seatlayout.sitViewId);
                Rect rect2 = new Rect();
                view3.getHitRect(rect2);
                // seat views sit inside the desk, so shift their bounds by the desk's offset
                rect2.left += i;
                rect2.top += j;
                rect2.right += i;
                rect2.bottom += j;
                chatballoon.setAnchor(rect2);
            }
        }

    }

    public void showSeatMessage(int i, CharSequence charsequence)
    {
        // i must be 0 to 8.
        seatBalloons[i].showMessage(charsequence);
    }

    public void showCenterMessage(CharSequence charsequence)
    {
        centerBalloon.showMessage(charsequence);
    }

    private final View rootView;
    private final ChatBalloon centerBalloon;
    private final ChatBalloon seatBalloons[];

    ChatBalloonManager(View view)
    {
        rootView = view;
        AbsoluteLayout absolutelayout = (AbsoluteLayout)view.findViewById(R.id.ObserversChat);
        // Slot 3 maps to corner 3, so the centre balloon extends up and left from the chat
        // button's centre.
        centerBalloon = new ChatBalloon(absolutelayout, 3);
        seatBalloons = new ChatBalloon[9];
        for(int i = 0; i < seatBalloons.length; i++)
            seatBalloons[i] = new ChatBalloon(absolutelayout, i);

    }
}
