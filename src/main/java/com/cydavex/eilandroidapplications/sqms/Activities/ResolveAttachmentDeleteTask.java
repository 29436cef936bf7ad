package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;

/**
 * Implements a background thread which asks the server to delete a file and then notifies
 * the communication handler.
 *
 */
class ResolveAttachmentDeleteTask implements Runnable {

	/**
	 * Reference to the external ResolveQueryActivity
	 */
	final ResolveQueryActivity activity;
	/**
	 * The communication handler
	 */
    private final Handler handler;
    /**
     * Identifier passed to the delete request
     */
	private final String attachmentKey;

	/**
	 * Parameterized constructor which takes in parameter external refernece,
	 * identifier and communication handler.
	 * @param propertyActivity
	 * @param paramAttachmentKey
	 * @param paramHandler
	 */
    ResolveAttachmentDeleteTask(ResolveQueryActivity propertyActivity, String paramAttachmentKey, Handler paramHandler) {
        // The handler is stored rather than created here, so its looper is the one chosen by the
        // caller.
        super();
        activity = propertyActivity;
        attachmentKey = paramAttachmentKey;
        handler = paramHandler;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Runs on its own thread started by discardAttachment; either way it ends by sending an
        // empty message, so the handler cannot tell success from failure.
        try {
        	SiteQueryService sitequeryservice = new SiteQueryService();
        	// The identifier passed in here is used as the argument to deleteFile.
        	sitequeryservice.deleteFile(attachmentKey);
            // The message carries no data.
            Message message = new Message();
            // sendToTarget delivers to the message's target, so the target must be set first.
            message.setTarget(handler);
            message.sendToTarget();
        } catch (Exception exception) {
            exception.printStackTrace();
            // The failure path sends the same empty message, so the handler's cleanup still runs.
            Message.obtain(handler).sendToTarget();
        }
    }
}
