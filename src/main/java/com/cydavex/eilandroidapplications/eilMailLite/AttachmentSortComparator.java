package com.cydavex.eilandroidapplications.eilMailLite;

import java.io.File;
import java.util.Comparator;

/**
 * Orders downloaded attachment files newest first by their modification time.
 */
class AttachmentSortComparator implements Comparator<File> {
	final AttachmentsActivity activity;

	AttachmentSortComparator(AttachmentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(File first, File second) {
		// Comparing second to first gives newest first, and equal times compare as 0. lastModified
		// is 0 for a missing file, so such files sort last.
		return Long.valueOf(second.lastModified()).compareTo(first.lastModified());
	}
}
