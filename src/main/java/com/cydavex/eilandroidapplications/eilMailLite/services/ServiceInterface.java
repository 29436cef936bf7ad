/*
 * Wraps a SOAP 1.1 web service for a mail client. Each public method builds a request for one
 * remote operation, sends it, and turns the text reply into a boolean, a byte array, an
 * Authenticate, or InboxObject values parsed from JSON. Every method except uploadAttachment
 * reuses the envelope and transport made by the constructor and writes the shared soapCall and
 * methodName fields, so calls on one instance must not overlap. deleteAttachment and
 * uploadAttachment read credentials from ApplicationGlobalData, so those must be set first. No
 * method throws: each failure gives a fallback result, and only non-timeout failures are logged.
 */
package com.cydavex.eilandroidapplications.eilMailLite.services;

import android.util.Log;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.objects.AttachmentObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.Authenticate;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateful client object: each call overwrites soapCall and methodName and reuses envelope and
 * transport, so one instance should serve one caller at a time.
 */
public class ServiceInterface {

	/**
	 * Request body of the most recent call; replaced at the start of every operation.
	 */
	private SoapObject soapCall;
	/**
	 * Shared transport built once in the constructor; used by every call except uploadAttachment,
	 * which makes its own.
	 */
	private HttpTransportSE transport;
	/**
	 * Shared envelope that holds the outgoing request and, after a call, the response read by
	 * getResponse().
	 */
	private SoapSerializationEnvelope envelope;

	/**
	 * Namespace of every request element, also used as the prefix of the SOAPAction value.
	 */
	private final String namespace = "http://eilmaillite.eilandroidapplications.com";
	private final String wsdlUrl = "http://mobile.eil.co.in/EILMailLiteWebService/services/WebService?wsdl";
	/**
	 * Remote operation name for the current call; joined directly to namespace, with no separator,
	 * to form the SOAPAction.
	 */
	private String methodName;

	/**
	 * If building the envelope or transport fails, the error is only logged and the fields stay
	 * null, so later calls fail inside their own try blocks and return their fallback values.
	 */
	public ServiceInterface() {

		try {

			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// The second argument is the timeout in milliseconds, so 500000 allows a call up to
			// 500 seconds before SocketTimeoutException.
			transport = new HttpTransportSE(wsdlUrl, 500000);
			// Replaces the default XML prolog so requests declare UTF-8.
			transport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

		} catch (Exception e) {
			Log.e("Service Interface - Constructor", e.toString());
		}

	}

	/**
	 * Sends the login details and returns whether the server accepted them, together with the
	 * message id list from the same reply.
	 */
	public Authenticate authenticate(final String userId,
			final String password, final String imei) {

		// Stays null unless the reply parses, so a failed call returns an Authenticate with
		// disabled state and null ids.
		String[] labels_msg_ids_arr = null;
		Authenticate isValidated = new Authenticate(false, labels_msg_ids_arr);

		try {

			methodName = "authenticate";
			soapCall = new SoapObject(namespace, methodName);
			soapCall.addProperty("email_id", userId);
			soapCall.addProperty("password", password);
			// The imei argument is sent under the element name empno; the server's expected name
			// must be kept when renaming.
			soapCall.addProperty("empno", imei);

			envelope.setOutputSoapObject(soapCall);
			transport.call(namespace + methodName,
					envelope);
			// The reply body is a JSON object in text form, e.g.
			// {"authenticated":"true","msg_ids":["12","15"]}.
			JSONObject responseObj = new JSONObject(envelope.getResponse()
					.toString());

			// getString and getJSONArray throw when the key is missing, which jumps to the catch
			// and leaves isValidated at its default.
			String authenticated = responseObj.getString("authenticated");
			JSONArray labels_msg_ids = responseObj.getJSONArray("msg_ids");
			labels_msg_ids_arr = new String[labels_msg_ids.length()];

			for (int i = 0; i < labels_msg_ids.length(); i++)
				labels_msg_ids_arr[i] = labels_msg_ids.getString(i);

			// The result is updated only after the whole reply has parsed. parseBoolean is true
			// only for "true" in any letter case, so "yes" or "1" counts as not authenticated.
			isValidated.setEnabled(Boolean.parseBoolean(authenticated
					.toString()));
			isValidated.setMessageIds(labels_msg_ids_arr);

		}

		catch (SocketTimeoutException err) {
			// Timed out: the default result is returned
		} catch (Exception e) {
			Log.e("serverInterface - isAuthenticated", e.toString());
		}

		return isValidated;
	}

	/**
	 * Uses the logged-in credentials held in ApplicationGlobalData, not arguments, so the caller
	 * must have stored them before this call.
	 */
	public boolean deleteAttachment(final String attachmentName) {

		boolean success = false;
		try {

			methodName = "deleteAttachment";
			soapCall = new SoapObject(namespace, methodName);
			soapCall.addProperty("email_id", ApplicationGlobalData.getEmailId());
			soapCall.addProperty("password", ApplicationGlobalData.getEmailPassword());
			soapCall.addProperty("attachmentName", attachmentName);

			envelope.setOutputSoapObject(soapCall);
			transport.call(namespace + methodName,
					envelope);
			// Success only when the reply text is exactly "true"; "TRUE", "false" or any other
			// text gives false.
			if (envelope.getResponse().toString().equals("true")) {
				success = true;
			}

		}

		catch (SocketTimeoutException err) {
			// Timed out: the default result is returned
		} catch (Exception e) {
			Log.e("serverInterface - deleteAttachment", e.toString());
		}
		return success;
	}

	/**
	 * Sends a new message; the recipient fields are passed as single strings, and their separator
	 * format is whatever the server expects.
	 */
	public boolean sendMail(final String userId, final String password,
			final String subject, final String body, final String mail_to,
			final String mail_cc, final String mail_bcc,
			final String attachmentName) {

		boolean success = false;
		try {

			methodName = "sendMail_Ver4";
			soapCall = new SoapObject(namespace, methodName);
			soapCall.addProperty("email_id", userId);
			soapCall.addProperty("password", password);
			soapCall.addProperty("msgSubject", subject);
			soapCall.addProperty("msgBody", body);
			soapCall.addProperty("msgTo", mail_to);
			soapCall.addProperty("msgCC", mail_cc);
			soapCall.addProperty("msgBCC", mail_bcc);
			soapCall.addProperty("attachName", attachmentName);

			envelope.setOutputSoapObject(soapCall);
			transport.call(namespace + methodName,
					envelope);
			// Same exact "true" comparison as deleteAttachment; a failed call and a server refusal
			// both return false.
			if (envelope.getResponse().toString().equals("true")) {
				success = true;
			}

		} catch (SocketTimeoutException e) {
			// Timed out: the default result is returned
		} catch (Exception e) {
			Log.e("serverInterface - sendMail_Ver4", e.toString());
		}

		return success;
	}

	/**
	 * Like sendMail, but also passes the id of the message being forwarded so the server can
	 * relate the two.
	 */
	public boolean sendForwardedMail(final String userId,
			final String password, final String subject, final String body,
			final String mail_to, final String mail_cc, final String mail_bcc,
			final String msgId, final String attachmentName) {

		boolean success = false;
		try {

			methodName = "sendForwardedMail_Ver4";
			soapCall = new SoapObject(namespace, methodName);
			soapCall.addProperty("email_id", userId);
			soapCall.addProperty("password", password);
			soapCall.addProperty("msgSubject", subject);
			soapCall.addProperty("msgBody", body);
			soapCall.addProperty("msgTo", mail_to);
			soapCall.addProperty("msgCC", mail_cc);
			soapCall.addProperty("msgBCC", mail_bcc);
			// The only request field that differs from sendMail_Ver4.
			soapCall.addProperty("msgId", msgId);
			soapCall.addProperty("attachName", attachmentName);

			envelope.setOutputSoapObject(soapCall);
			transport.call(namespace + methodName,
					envelope);
			if (envelope.getResponse().toString().equals("true")) {
				success = true;
			}

		} catch (SocketTimeoutException e) {
			// Timed out: the default result is returned
		} catch (Exception e) {
			Log.e("serverInterface - sendMail", e.toString());
		}

		return success;
	}

	/**
	 * Uploads file bytes as Base64 text; like deleteAttachment, it takes credentials from
	 * ApplicationGlobalData.
	 */
	public boolean uploadAttachment(final byte[] attachmentBytes,
			final String attachmentName) {

		boolean success = false;
		try {

			methodName = "uploadAttachment";
			soapCall = new SoapObject(namespace, methodName);
			// Each parameter is added through PropertyInfo with an explicit String type. A new
			// PropertyInfo is created each time so earlier entries are not changed.
			PropertyInfo param = new PropertyInfo();
			param.setName("email_id");
			param.setValue(ApplicationGlobalData.getEmailId());
			param.setType(String.class);
			soapCall.addProperty(param);
			param = new PropertyInfo();
			param.setName("password");
			param.setValue(ApplicationGlobalData.getEmailPassword());
			param.setType(String.class);
			soapCall.addProperty(param);
			param = new PropertyInfo();
			param.setName("fstream");
			// Base64 turns every 3 bytes into 4 characters, so a 3 MB file is sent as about 4 MB
			// of text.
			param.setValue(Base64.encode(attachmentBytes));
			param.setType(String.class);
			soapCall.addProperty(param);
			param = new PropertyInfo();
			param.setName("attachmentName");
			param.setValue(attachmentName);
			param.setType(String.class);
			soapCall.addProperty(param);

			// A private envelope and transport are used here, so the shared envelope's last
			// response is not replaced by this call.
			SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			env.setOutputSoapObject(soapCall);
			// Made without a timeout argument, so the library's default timeout applies here
			// instead of the 500 seconds set in the constructor.
			HttpTransportSE ht = new HttpTransportSE(wsdlUrl);

			ht.call(namespace + methodName, env);
			if (env.getResponse().toString().equals("true")) {
				success = true;
			}

		} catch (SocketTimeoutException err) {
			// Timed out: the default result is returned
		} catch (Exception e) {
			Log.e("serverInterface - uploadAttachment", e.toString());
		}

		return success;
	}

	/**
	 * Downloads an attachment in one reply and returns null on any failure, so callers must check
	 * for null before using the bytes.
	 */
	public byte[] getAttachment(final String userId, final String password,
			final String msgId, final String attachmentName) {

		byte[] attachmentBytes = null;
		try {

			methodName = "getAttachment";
			soapCall = new SoapObject(namespace, methodName);
			soapCall.addProperty("email_id", userId);
			soapCall.addProperty("password", password);
			soapCall.addProperty("msgID", msgId);
			soapCall.addProperty("attachmentName", attachmentName);

			envelope.setOutputSoapObject(soapCall);
			transport.call(namespace + methodName,
					envelope);
			// The reply is Base64 text; decoding gives the raw file bytes, and text that is not
			// valid Base64 ends in the catch and a null result.
			attachmentBytes = Base64.decode(envelope.getResponse()
					.toString());

		}

		catch (SocketTimeoutException err) {
			// Timed out: the default result is returned
		} catch (Exception e) {
			Log.e("serverInterface - getAttachment", e.toString());
		}

		return attachmentBytes;
	}

	/**
	 * Fetches one piece of an attachment: partIndex selects the piece and splitLimit is sent as
	 * totalParts, the number of pieces the server should split it into.
	 */
	public byte[] getAttachmentPart(final String userId,
			final String password, final String msgId,
			final String attachmentName, final int partIndex,
			final int splitLimit) {

		byte[] attachmentBytes = null;
		try {

			methodName = "getAttachmentPart";
			soapCall = new SoapObject(namespace, methodName);
			soapCall.addProperty("email_id", userId);
			soapCall.addProperty("password", password);
			soapCall.addProperty("msgID", msgId);
			soapCall.addProperty("attachmentName", attachmentName);
			// Both integers are boxed so ksoap2 can serialize them as integer elements.
			soapCall.addProperty("partIndex", Integer.valueOf(partIndex));
			soapCall.addProperty("totalParts", Integer.valueOf(splitLimit));

			envelope.setOutputSoapObject(soapCall);
			transport.call(namespace + methodName,
					envelope);
			attachmentBytes = Base64.decode(envelope.getResponse()
					.toString());

		}

		catch (SocketTimeoutException err) {
			// Timed out: the default result is returned
		} catch (Exception e) {
			Log.e("serverInterface - getAttachmentPart", e.toString());
		}

		return attachmentBytes;
	}

	/**
	 * Fetches the messages named in msgIds, sent as one string under lst_msgIds, and parses the
	 * JSON array reply into InboxObject values.
	 */
	public ArrayList<InboxObject> getInboxMessages(final String userId,
			final String password, final String msgIds) {

		ArrayList<InboxObject> inboxMessageList = null;
		try {

			methodName = "getInboxMessages";
			soapCall = new SoapObject(namespace, methodName);
			soapCall.addProperty("email_id", userId);
			soapCall.addProperty("password", password);
			soapCall.addProperty("lst_msgIds", msgIds);

			envelope.setOutputSoapObject(soapCall);
			transport.call(namespace + methodName,
					envelope);

			// The reply is a JSON array with one object per message. Any missing key in any entry
			// throws, and the catch then discards the whole list, not just that message.
			JSONArray jArray = new JSONArray(envelope.getResponse()
					.toString());
			inboxMessageList = new ArrayList<InboxObject>();
			for (int i = 0; i < jArray.length(); i++) {

				InboxObject inboxObj = new InboxObject();
				JSONArray TO = jArray.getJSONObject(i).getJSONArray("msgTo");
				JSONArray CC = jArray.getJSONObject(i).getJSONArray("msgCC");
				JSONArray BCC = jArray.getJSONObject(i).getJSONArray("msgBCC");
				JSONArray FROM = jArray.getJSONObject(i).getJSONArray(
						"msgFrom");
				JSONArray ATTACHMENTS = jArray.getJSONObject(i).getJSONArray(
						"attachmentList");

				String[] toArray = null;
				String[] ccArray = null;
				String[] bccArray = null;
				String[] labelsArray = null;
				AttachmentObject[] attachmentsList = null;

				if (TO != null && TO.length() > 0
						&& TO.getString(0).contains("@")) {
					toArray = new String[TO.length()];
					for (int j = 0; j < TO.length(); j++)
						toArray[j] = TO.getString(j);
				}
				if (CC != null && CC.length() > 0
						&& CC.getString(0).contains("@")) {
					ccArray = new String[CC.length()];
					for (int j = 0; j < CC.length(); j++)
						ccArray[j] = CC.getString(j);
				}
				if (BCC != null && BCC.length() > 0
						&& BCC.getString(0).contains("@")) {
					bccArray = new String[BCC.length()];
					for (int j = 0; j < BCC.length(); j++)
						bccArray[j] = BCC.getString(j);
				}
				if (FROM != null && FROM.length() > 0
						&& FROM.getString(0).contains("@")) {
					labelsArray = new String[FROM.length()];
					for (int j = 0; j < FROM.length(); j++)
						labelsArray[j] = FROM.getString(j);
				}
				// No "@" check here; each attachment entry must itself be an array of at least two
				// strings, and both are passed in order to the AttachmentObject constructor.
				if (ATTACHMENTS != null && ATTACHMENTS.length() > 0) {
					attachmentsList = new AttachmentObject[ATTACHMENTS.length()];
					for (int j = 0; j < ATTACHMENTS.length(); j++) {
						JSONArray temp = ATTACHMENTS.getJSONArray(j);
						attachmentsList[j] = new AttachmentObject(
								temp.getString(0), temp.getString(1));
					}

				}

				// jArray.getJSONObject(i) is looked up again for each field; the boolean getters
				// throw if a value is neither a boolean nor the text "true" or "false".
				inboxObj.setSubject(jArray.getJSONObject(i).getString(
						"msgSubject"));
				inboxObj.setDate(jArray.getJSONObject(i).getString("msgTime"));
				inboxObj.setPreview(jArray.getJSONObject(i).getString("msgBody"));
				inboxObj.setMessageId(jArray.getJSONObject(i).getString("msgId"));
				inboxObj.setRead(jArray.getJSONObject(i).getBoolean("isRead"));
				inboxObj.setHtml(jArray.getJSONObject(i).getBoolean("isHtml"));
				inboxObj.setAnswered(jArray.getJSONObject(i).getBoolean(
						"isAnswered"));
				inboxObj.setHasAttachments(jArray.getJSONObject(i).getBoolean(
						"isAttachment"));
				inboxObj.setCcAddresses(toArray);
				inboxObj.setToAddresses(labelsArray);
				inboxObj.setBccAddresses(ccArray);
				inboxObj.setLabels(bccArray);
				inboxObj.setAttachments(attachmentsList);
				inboxMessageList.add(inboxObj);
			}

		}

		catch (SocketTimeoutException e) {
			// Timeout is not logged but gives the same null as a parse error, so callers cannot
			// tell the two apart.
			inboxMessageList = null;
		} catch (Exception e) {
			Log.e("serverInterface - getInboxMessages", e.toString());
			inboxMessageList = null;
		}

		return inboxMessageList;
	}

	/**
	 * Asks the server to prepare a reply to msgId and returns it as an InboxObject, or null if the
	 * call or parsing fails.
	 */
	public InboxObject replyToSender(final String userId,
			final String password, final String msgId) {

		// Starts as an empty object but is set to null in both catch blocks, so a caller never
		// receives a half-filled object.
		InboxObject inboxObj = new InboxObject();
		try {

			methodName = "replyToSender";
			soapCall = new SoapObject(namespace, methodName);
			soapCall.addProperty("email_id", userId);
			soapCall.addProperty("password", password);
			soapCall.addProperty("msgId", msgId);
			envelope.setOutputSoapObject(soapCall);
			transport.call(namespace + methodName,
					envelope);

			// The reply is a single JSON object, not an array, and it must have msgTo, msgCC,
			// msgFrom, msgSubject, msgBody and isHtml, or the call returns null.
			JSONObject responseObj = new JSONObject(envelope.getResponse()
					.toString());

			if (responseObj != null) {
				// No msgBCC is read from this reply.
				JSONArray TO = responseObj.getJSONArray("msgTo");
				JSONArray CC = responseObj.getJSONArray("msgCC");
				JSONArray FROM = responseObj.getJSONArray("msgFrom");

				String[] toArray = null;
				String[] ccArray = null;
				String[] bccArray = null;
				String[] labelsArray = null;
				AttachmentObject[] attachmentsList = null;

				if (TO != null && TO.length() > 0
						&& TO.getString(0).contains("@")) {
					toArray = new String[TO.length()];
					for (int j = 0; j < TO.length(); j++)
						toArray[j] = TO.getString(j);
				}
				if (CC != null && CC.length() > 0
						&& CC.getString(0).contains("@")) {
					ccArray = new String[CC.length()];
					for (int j = 0; j < CC.length(); j++)
						ccArray[j] = CC.getString(j);
				}

				if (FROM != null && FROM.length() > 0
						&& FROM.getString(0).contains("@")) {
					labelsArray = new String[FROM.length()];
					for (int j = 0; j < FROM.length(); j++)
						labelsArray[j] = FROM.getString(j);
				}

				inboxObj.setSubject(responseObj.getString("msgSubject"));
				// Date and message id are set to null and read, answered and attachment flags to
				// false, whatever the reply holds, because these values are not read from it.
				inboxObj.setDate(null);
				inboxObj.setPreview(responseObj.getString("msgBody"));
				inboxObj.setMessageId(null);
				inboxObj.setRead(false);
				inboxObj.setHtml(responseObj.getBoolean("isHtml"));
				inboxObj.setAnswered(false);
				inboxObj.setHasAttachments(false);
				inboxObj.setCcAddresses(toArray);
				inboxObj.setToAddresses(labelsArray);
				inboxObj.setBccAddresses(ccArray);
				inboxObj.setLabels(bccArray);
				inboxObj.setAttachments(attachmentsList);
			}

		}

		catch (SocketTimeoutException e) {
			inboxObj = null;
		} catch (Exception e) {
			Log.e("serverInterface - replyToSender", e.toString());
			inboxObj = null;
		}

		return inboxObj;
	}

	/**
	 * Same request and parsing as replyToSender, sent to the replyToAll operation.
	 */
	public InboxObject replyToAll(final String userId, final String password,
			final String msgId) {

		InboxObject inboxObj = new InboxObject();
		try {

			methodName = "replyToAll";
			soapCall = new SoapObject(namespace, methodName);
			soapCall.addProperty("email_id", userId);
			soapCall.addProperty("password", password);
			soapCall.addProperty("msgId", msgId);
			envelope.setOutputSoapObject(soapCall);
			transport.call(namespace + methodName,
					envelope);

			JSONObject responseObj = new JSONObject(envelope.getResponse()
					.toString());

			if (responseObj != null) {
				JSONArray TO = responseObj.getJSONArray("msgTo");
				JSONArray CC = responseObj.getJSONArray("msgCC");
				JSONArray FROM = responseObj.getJSONArray("msgFrom");

				String[] toArray = null;
				String[] ccArray = null;
				String[] bccArray = null;
				String[] labelsArray = null;
				AttachmentObject[] attachmentsList = null;

				if (TO != null && TO.length() > 0
						&& TO.getString(0).contains("@")) {
					toArray = new String[TO.length()];
					for (int j = 0; j < TO.length(); j++)
						toArray[j] = TO.getString(j);
				}
				if (CC != null && CC.length() > 0
						&& CC.getString(0).contains("@")) {
					ccArray = new String[CC.length()];
					for (int j = 0; j < CC.length(); j++)
						ccArray[j] = CC.getString(j);
				}

				if (FROM != null && FROM.length() > 0
						&& FROM.getString(0).contains("@")) {
					labelsArray = new String[FROM.length()];
					for (int j = 0; j < FROM.length(); j++)
						labelsArray[j] = FROM.getString(j);
				}

				inboxObj.setSubject(responseObj.getString("msgSubject"));
				inboxObj.setDate(null);
				inboxObj.setPreview(responseObj.getString("msgBody"));
				inboxObj.setMessageId(null);
				inboxObj.setRead(false);
				inboxObj.setHtml(responseObj.getBoolean("isHtml"));
				inboxObj.setAnswered(false);
				inboxObj.setHasAttachments(false);
				inboxObj.setCcAddresses(toArray);
				inboxObj.setToAddresses(labelsArray);
				inboxObj.setBccAddresses(ccArray);
				inboxObj.setLabels(bccArray);
				inboxObj.setAttachments(attachmentsList);
			}

		}

		catch (SocketTimeoutException e) {
			inboxObj = null;
		} catch (Exception e) {
			Log.e("serverInterface - replyToSender", e.toString());
			inboxObj = null;
		}

		return inboxObj;
	}

	/**
	 * Same request and parsing as replyToSender, sent to forwardMessage; as there, the returned
	 * object has no attachments.
	 */
	public InboxObject forwardMessage(final String userId,
			final String password, final String msgId) {

		InboxObject inboxObj = new InboxObject();
		try {

			methodName = "forwardMessage";
			soapCall = new SoapObject(namespace, methodName);
			soapCall.addProperty("email_id", userId);
			soapCall.addProperty("password", password);
			soapCall.addProperty("msgId", msgId);
			envelope.setOutputSoapObject(soapCall);
			transport.call(namespace + methodName,
					envelope);

			JSONObject responseObj = new JSONObject(envelope.getResponse()
					.toString());

			if (responseObj != null) {
				JSONArray TO = responseObj.getJSONArray("msgTo");
				JSONArray CC = responseObj.getJSONArray("msgCC");
				JSONArray FROM = responseObj.getJSONArray("msgFrom");

				String[] toArray = null;
				String[] ccArray = null;
				String[] bccArray = null;
				String[] labelsArray = null;
				AttachmentObject[] attachmentsList = null;

				if (TO != null && TO.length() > 0
						&& TO.getString(0).contains("@")) {
					toArray = new String[TO.length()];
					for (int j = 0; j < TO.length(); j++)
						toArray[j] = TO.getString(j);
				}
				if (CC != null && CC.length() > 0
						&& CC.getString(0).contains("@")) {
					ccArray = new String[CC.length()];
					for (int j = 0; j < CC.length(); j++)
						ccArray[j] = CC.getString(j);
				}

				if (FROM != null && FROM.length() > 0
						&& FROM.getString(0).contains("@")) {
					labelsArray = new String[FROM.length()];
					for (int j = 0; j < FROM.length(); j++)
						labelsArray[j] = FROM.getString(j);
				}

				inboxObj.setSubject(responseObj.getString("msgSubject"));
				inboxObj.setDate(null);
				inboxObj.setPreview(responseObj.getString("msgBody"));
				inboxObj.setMessageId(null);
				inboxObj.setRead(false);
				inboxObj.setHtml(responseObj.getBoolean("isHtml"));
				inboxObj.setAnswered(false);
				inboxObj.setHasAttachments(false);
				inboxObj.setCcAddresses(toArray);
				inboxObj.setToAddresses(labelsArray);
				inboxObj.setBccAddresses(ccArray);
				inboxObj.setLabels(bccArray);
				inboxObj.setAttachments(attachmentsList);
			}

		}

		catch (SocketTimeoutException e) {
			inboxObj = null;
		} catch (Exception e) {
			Log.e("serverInterface - replyToSender", e.toString());
			inboxObj = null;
		}

		return inboxObj;

	}

	/**
	 * Deletes the messages listed in msgIds, sent as one string in the same lst_msgIds form used
	 * by getInboxMessages.
	 */
	public boolean deleteInboxMessages(final String userId,
			final String password, final String msgIds) {

		boolean success = false;
		try {

			methodName = "deleteInboxMessages";
			soapCall = new SoapObject(namespace, methodName);
			soapCall.addProperty("email_id", userId);
			soapCall.addProperty("password", password);
			soapCall.addProperty("lst_msgIds", msgIds);
			envelope.setOutputSoapObject(soapCall);
			transport.call(namespace + methodName,
					envelope);
			// Returns true only for the exact reply "true"; the reply does not say which ids were
			// removed, so partial deletion cannot be seen here.
			if (envelope.getResponse().toString().equals("true")) {
				success = true;
			}

		} catch (SocketTimeoutException e) {
			// Timed out: the default result is returned
		} catch (Exception e) {
			Log.e("serverInterface - deleteInboxMessages", e.toString());
		}

		return success;
	}

}
