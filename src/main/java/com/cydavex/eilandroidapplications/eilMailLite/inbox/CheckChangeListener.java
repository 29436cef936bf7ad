/*
 * Keeps an InboxAdapter's selection state and the InboxActivity footer in step as a row's checkbox
 * changes. Each listener is bound to one item and its list position. Changes made while the
 * adapter's binding flag is set, which getView sets while restoring a row, are ignored. A check
 * adds the message to both checked maps and raises the shared count, and an uncheck reverses that.
 * The footer slides in at the first selection and out when the count returns to zero.
 */
package com.cydavex.eilandroidapplications.eilMailLite.inbox;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.eilMailLite.InboxActivity;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
{

    private final InboxObject item;
    private final int position;
    final InboxAdapter adapter;

    CheckChangeListener(InboxAdapter adapter,InboxObject item,int position)
    {
        this.adapter=adapter;
        this.item=item;
        this.position=position;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // adapter.context must be an InboxActivity; the casts below throw otherwise, and only
            // a missing resource is caught.
            if (isChecked && !adapter.binding) {
                adapter.checkedCount++;
                adapter.checkedTags.put(buttonView.getTag().toString(), "true");
                adapter.checkedPositions.put(item.getMessageId(), String.valueOf(position));
                // The first checked item's read state picks the footer's mode: a read message
                // offers Mark Unread, an unread one Mark Read.
                if (adapter.checkedCount == 1) {
                    if (item.getRead()) {
                        ((InboxActivity) adapter.context).setFooterButtonText("Mark Unread (" + adapter.checkedCount + ")");
                    } else {
                        ((InboxActivity) adapter.context).setFooterButtonText("Mark Read (" + adapter.checkedCount + ")");
                    }
                    ((InboxActivity) adapter.context).setFooterVisibility(View.VISIBLE);
                    Animation FooterInAni = AnimationUtils.loadAnimation(adapter.context, R.anim.eilmaillite_bottom_bar_animation);
                    FooterInAni.reset();
                    FooterInAni.setFillAfter(true);
                    ((InboxActivity) adapter.context).setFooterAnimation(FooterInAni);
                }
                // Later checks keep that mode and only refresh the count, e.g. a third check turns
                // Mark Unread (2) into Mark Unread (3).
                if (((InboxActivity) adapter.context).getFooterText().contains("Unread"))
                    ((InboxActivity) adapter.context).setFooterButtonText("Mark Unread (" + adapter.checkedCount + ")");
                else
                    ((InboxActivity) adapter.context).setFooterButtonText("Mark Read (" + adapter.checkedCount + ")");
            } else if (!isChecked && !adapter.binding) {
                adapter.checkedCount--;
                adapter.checkedPositions.remove(item.getMessageId());
                adapter.checkedTags.remove(buttonView.getTag().toString());
                if (((InboxActivity) adapter.context).getFooterText().contains("Unread")) { //Footer is unread
                    ((InboxActivity) adapter.context).setFooterButtonText("Mark Unread (" + adapter.checkedCount + ")");
                } else {
                    ((InboxActivity) adapter.context).setFooterButtonText("Mark Read (" + adapter.checkedCount + ")");
                }
                // The last uncheck plays the slide-down animation and hides the footer.
                if (adapter.checkedCount == 0) {
                    Animation FooterOutAni = AnimationUtils.loadAnimation(adapter.context, R.anim.eilmaillite_bottom_bar_animation_down);
                    FooterOutAni.reset();
                    FooterOutAni.setFillAfter(true);
                    ((InboxActivity) adapter.context).setFooterAnimation(FooterOutAni);
                    ((InboxActivity) adapter.context).setFooterVisibility(View.GONE);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
