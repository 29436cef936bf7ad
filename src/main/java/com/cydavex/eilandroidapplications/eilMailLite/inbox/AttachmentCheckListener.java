/*
 * Keeps an attachment list's selection in step with its checkboxes. Each check or uncheck changes
 * the adapter's shared count and its two file-name maps. The first selection slides the footer bar
 * of the adapter's context in, and the last deselection slides it out. While the adapter's
 * suppressCheckEvents flag is raised, the listener ignores changes made as a row is bound.
 */
package com.cydavex.eilandroidapplications.eilMailLite.inbox;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.eilMailLite.AttachmentsActivity;
import com.cydavex.eilandroidapplications.eilMailLite.objects.AttachmentObject;

class AttachmentCheckListener implements CompoundButton.OnCheckedChangeListener{

	/**
	 * Receives every count and map update; its context must be an AttachmentsActivity for the
	 * footer casts below.
	 */
	final AttachmentObjectCustomAdapter adapter;
	private final AttachmentObject attachment;
	/**
	 * Row index recorded in checkedPositions; it is fixed when getView creates the listener.
	 */
	private final int position;

	AttachmentCheckListener(AttachmentObjectCustomAdapter adapter,AttachmentObject attachment,int position)
	{
		this.adapter = adapter;
		this.attachment = attachment;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {

		try
		{
			Animation anim;

			// Example: ticking two rows moves checkedCount from 0 to 1, which shows the footer,
			// then from 1 to 2, which changes nothing on screen.
			if(isChecked && !adapter.suppressCheckEvents)
			{
				adapter.checkedCount = adapter.checkedCount + 1;
				adapter.checkedNames.put(checkBox.getTag().toString(),"true");
				adapter.checkedPositions.put(attachment.getFileName(),String.valueOf(position));

				if(adapter.checkedCount == 1)
				{
					((AttachmentsActivity)adapter.context).setFooterVisibility(View.VISIBLE);

					anim = AnimationUtils.loadAnimation(adapter.context, R.anim.eilmaillite_bottom_bar_animation);
					anim.reset();
					// fillAfter keeps the bar at the animation's end position instead of letting
					// it snap back.
					anim.setFillAfter(true);
					((AttachmentsActivity)adapter.context).setFooterAnimation(anim);
				}
			}
			else if(!isChecked && !adapter.suppressCheckEvents)
			{
				adapter.checkedCount = adapter.checkedCount - 1;
				adapter.checkedPositions.remove(attachment.getFileName());
				adapter.checkedNames.remove(checkBox.getTag().toString());

				// The slide-down animation is set before the footer is hidden.
				if (adapter.checkedCount == 0)
				{
					anim = AnimationUtils.loadAnimation(adapter.context, R.anim.eilmaillite_bottom_bar_animation_down);
					anim.reset();
					anim.setFillAfter(true);
					((AttachmentsActivity)adapter.context).setFooterAnimation(anim);
					((AttachmentsActivity)adapter.context).setFooterVisibility(View.GONE);
				}
			}
		}
		catch (Resources.NotFoundException e)
		{
			// Only a missing animation resource is caught here; a context that is not an
			// AttachmentsActivity throws ClassCastException out of the callback.
			e.printStackTrace();
		}
	}
}
