package com.cydavex.eilandroidapplications.eilMailLite.services;

import android.util.Log;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.objects.AttachmentObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.Authenticate;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.b.a.h;
import org.b.a.i;
import org.b.a.k;
import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceInterface {

	private i soapCall;
	private org.b.b.a transport;
	private k envelope;

	private final String namespace = "http://eilmaillite.eilandroidapplications.com";
	private final String wsdlUrl = "http://mobile.eil.co.in/EILMailLiteWebService/services/WebService?wsdl";
	private String methodName;

	public ServiceInterface() {

		try {

			envelope = new k(110);
			transport = new org.b.b.a(wsdlUrl, 500000);
			transport.a("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

		} catch (Exception e) {
			Log.e("Service Interface - Constructor", e.toString());
		}

	}

	public Authenticate authenticate(final String userId,
			final String password, final String imei) {

		String[] labels_msg_ids_arr = null;
		Authenticate isValidated = new Authenticate(false, labels_msg_ids_arr);

		try {

			methodName = "authenticate";
			soapCall = new i(namespace, methodName);
			soapCall.b("email_id", userId);
			soapCall.b("password", password);
			soapCall.b("empno", imei);

			envelope.a(soapCall);
			transport.a(namespace + methodName,
					envelope);
			JSONObject responseObj = new JSONObject(envelope.a()
					.toString());

			String authenticated = responseObj.getString("authenticated");
			JSONArray labels_msg_ids = responseObj.getJSONArray("msg_ids");
			labels_msg_ids_arr = new String[labels_msg_ids.length()];

			for (int i = 0; i < labels_msg_ids.length(); i++)
				labels_msg_ids_arr[i] = labels_msg_ids.getString(i);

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

	public boolean deleteAttachment(final String attachmentName) {

		boolean success = false;
		try {

			methodName = "deleteAttachment";
			soapCall = new i(namespace, methodName);
			soapCall.b("email_id", ApplicationGlobalData.getEmailId());
			soapCall.b("password", ApplicationGlobalData.getEmailPassword());
			soapCall.b("attachmentName", attachmentName);

			envelope.a(soapCall);
			transport.a(namespace + methodName,
					envelope);
			if (envelope.a().toString().equals("true")) {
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

	public boolean sendMail(final String userId, final String password,
			final String subject, final String body, final String mail_to,
			final String mail_cc, final String mail_bcc,
			final String attachmentName) {

		boolean success = false;
		try {

			methodName = "sendMail_Ver4";
			soapCall = new i(namespace, methodName);
			soapCall.b("email_id", userId);
			soapCall.b("password", password);
			soapCall.b("msgSubject", subject);
			soapCall.b("msgBody", body);
			soapCall.b("msgTo", mail_to);
			soapCall.b("msgCC", mail_cc);
			soapCall.b("msgBCC", mail_bcc);
			soapCall.b("attachName", attachmentName);

			envelope.a(soapCall);
			transport.a(namespace + methodName,
					envelope);
			if (envelope.a().toString().equals("true")) {
				success = true;
			}

		} catch (SocketTimeoutException e) {
			// Timed out: the default result is returned
		} catch (Exception e) {
			Log.e("serverInterface - sendMail_Ver4", e.toString());
		}

		return success;
	}

	public boolean sendForwardedMail(final String userId,
			final String password, final String subject, final String body,
			final String mail_to, final String mail_cc, final String mail_bcc,
			final String msgId, final String attachmentName) {

		boolean success = false;
		try {

			methodName = "sendForwardedMail_Ver4";
			soapCall = new i(namespace, methodName);
			soapCall.b("email_id", userId);
			soapCall.b("password", password);
			soapCall.b("msgSubject", subject);
			soapCall.b("msgBody", body);
			soapCall.b("msgTo", mail_to);
			soapCall.b("msgCC", mail_cc);
			soapCall.b("msgBCC", mail_bcc);
			soapCall.b("msgId", msgId);
			soapCall.b("attachName", attachmentName);

			envelope.a(soapCall);
			transport.a(namespace + methodName,
					envelope);
			if (envelope.a().toString().equals("true")) {
				success = true;
			}

		} catch (SocketTimeoutException e) {
			// Timed out: the default result is returned
		} catch (Exception e) {
			Log.e("serverInterface - sendMail", e.toString());
		}

		return success;
	}

	public boolean uploadAttachment(final byte[] attachmentBytes,
			final String attachmentName) {

		boolean success = false;
		try {

			methodName = "uploadAttachment";
			soapCall = new i(namespace, methodName);
			h param = new h();
			param.a("email_id");
			param.b((Object) ApplicationGlobalData.getEmailId());
			param.a(String.class);
			soapCall.a(param);
			param = new h();
			param.a("password");
			param.b((Object) ApplicationGlobalData.getEmailPassword());
			param.a(String.class);
			soapCall.a(param);
			param = new h();
			param.a("fstream");
			param.b((Object) new String(org.a.a.a.a(attachmentBytes)));
			param.a(String.class);
			soapCall.a(param);
			param = new h();
			param.a("attachmentName");
			param.b((Object) attachmentName);
			param.a(String.class);
			soapCall.a(param);

			k env = new k(110);

			env.a(soapCall);
			org.b.b.a ht = new org.b.b.a(wsdlUrl);

			ht.a(namespace + methodName, env);
			if (env.a().toString().equals("true")) {
				success = true;
			}

		} catch (SocketTimeoutException err) {
			// Timed out: the default result is returned
		} catch (Exception e) {
			Log.e("serverInterface - uploadAttachment", e.toString());
		}

		return success;
	}

	public byte[] getAttachment(final String userId, final String password,
			final String msgId, final String attachmentName) {

		byte[] attachmentBytes = null;
		try {

			methodName = "getAttachment";
			soapCall = new i(namespace, methodName);
			soapCall.b("email_id", userId);
			soapCall.b("password", password);
			soapCall.b("msgID", msgId);
			soapCall.b("attachmentName", attachmentName);

			envelope.a(soapCall);
			transport.a(namespace + methodName,
					envelope);
			attachmentBytes = org.a.a.a.a(envelope.a()
					.toString());

		}

		catch (SocketTimeoutException err) {
			// Timed out: the default result is returned
		} catch (Exception e) {
			Log.e("serverInterface - getAttachment", e.toString());
		}

		return attachmentBytes;
	}

	public byte[] getAttachmentPart(final String userId,
			final String password, final String msgId,
			final String attachmentName, final int partIndex,
			final int splitLimit) {

		byte[] attachmentBytes = null;
		try {

			methodName = "getAttachmentPart";
			soapCall = new i(namespace, methodName);
			soapCall.b("email_id", userId);
			soapCall.b("password", password);
			soapCall.b("msgID", msgId);
			soapCall.b("attachmentName", attachmentName);
			soapCall.b("partIndex", Integer.valueOf(partIndex));
			soapCall.b("totalParts", Integer.valueOf(splitLimit));

			envelope.a(soapCall);
			transport.a(namespace + methodName,
					envelope);
			attachmentBytes = org.a.a.a.a(envelope.a()
					.toString());

		}

		catch (SocketTimeoutException err) {
			// Timed out: the default result is returned
		} catch (Exception e) {
			Log.e("serverInterface - getAttachmentPart", e.toString());
		}

		return attachmentBytes;
	}

	public ArrayList<InboxObject> getInboxMessages(final String userId,
			final String password, final String msgIds) {

		ArrayList<InboxObject> inboxMessageList = null;
		try {

			methodName = "getInboxMessages";
			soapCall = new i(namespace, methodName);
			soapCall.b("email_id", userId);
			soapCall.b("password", password);
			soapCall.b("lst_msgIds", msgIds);

			envelope.a(soapCall);
			transport.a(namespace + methodName,
					envelope);

			JSONArray jArray = new JSONArray(envelope.a()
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
				if (ATTACHMENTS != null && ATTACHMENTS.length() > 0) {
					attachmentsList = new AttachmentObject[ATTACHMENTS.length()];
					for (int j = 0; j < ATTACHMENTS.length(); j++) {
						JSONArray temp = ATTACHMENTS.getJSONArray(j);
						attachmentsList[j] = new AttachmentObject(
								temp.getString(0), temp.getString(1));
					}

				}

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
			inboxMessageList = null;
		} catch (Exception e) {
			Log.e("serverInterface - getInboxMessages", e.toString());
			inboxMessageList = null;
		}

		return inboxMessageList;
	}

	public InboxObject replyToSender(final String userId,
			final String password, final String msgId) {

		InboxObject inboxObj = new InboxObject();
		try {

			methodName = "replyToSender";
			soapCall = new i(namespace, methodName);
			soapCall.b("email_id", userId);
			soapCall.b("password", password);
			soapCall.b("msgId", msgId);
			envelope.a(soapCall);
			transport.a(namespace + methodName,
					envelope);

			JSONObject responseObj = new JSONObject(envelope.a()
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

	public InboxObject replyToAll(final String userId, final String password,
			final String msgId) {

		InboxObject inboxObj = new InboxObject();
		try {

			methodName = "replyToAll";
			soapCall = new i(namespace, methodName);
			soapCall.b("email_id", userId);
			soapCall.b("password", password);
			soapCall.b("msgId", msgId);
			envelope.a(soapCall);
			transport.a(namespace + methodName,
					envelope);

			JSONObject responseObj = new JSONObject(envelope.a()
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

	public InboxObject forwardMessage(final String userId,
			final String password, final String msgId) {

		InboxObject inboxObj = new InboxObject();
		try {

			methodName = "forwardMessage";
			soapCall = new i(namespace, methodName);
			soapCall.b("email_id", userId);
			soapCall.b("password", password);
			soapCall.b("msgId", msgId);
			envelope.a(soapCall);
			transport.a(namespace + methodName,
					envelope);

			JSONObject responseObj = new JSONObject(envelope.a()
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

	public boolean deleteInboxMessages(final String userId,
			final String password, final String msgIds) {

		boolean success = false;
		try {

			methodName = "deleteInboxMessages";
			soapCall = new i(namespace, methodName);
			soapCall.b("email_id", userId);
			soapCall.b("password", password);
			soapCall.b("lst_msgIds", msgIds);
			envelope.a(soapCall);
			transport.a(namespace + methodName,
					envelope);
			if (envelope.a().toString().equals("true")) {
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
