/*
 * Wraps each operation of one remote SOAP web service in a blocking method that returns plain Java
 * values or model objects for the app's screens. Each method follows the same path. It sets the
 * shared methodName and soapAction fields, then builds a ksoap2 request whose named properties
 * carry the arguments; several operations also send the employee number and password, read from
 * ApplicationGlobalData at call time. It sends the request in a SOAP 1.1 envelope over HTTP and
 * turns the response text into the return type, usually by parsing it as JSON. Errors during the
 * call and the parsing are caught inside the method, logged with Log.e, and returned as null or as
 * a method-specific marker value. isAuthenticated is the only method that writes back to
 * ApplicationGlobalData, storing the employee name and notification time after a successful login.
 */
package com.cydavex.eilandroidapplications.commonServiceInterface;

import android.util.Log;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.connectLite.Authenticate;
import com.cydavex.eilandroidapplications.connectLite.BirthdayObject;
import com.cydavex.eilandroidapplications.connectLite.BreakingNewsObject;
import com.cydavex.eilandroidapplications.connectLite.CommentsObject;
import com.cydavex.eilandroidapplications.connectLite.ConnectItem;
import com.cydavex.eilandroidapplications.connectLite.DirectorMessageObject;
import com.cydavex.eilandroidapplications.connectLite.DirectorObject;
import com.cydavex.eilandroidapplications.connectLite.DynamicUtilitiesListItemObject;
import com.cydavex.eilandroidapplications.connectLite.EmergencyContactInfo;
import com.cydavex.eilandroidapplications.connectLite.EmergencyContactsObject;
import com.cydavex.eilandroidapplications.connectLite.HolidayObject;
import com.cydavex.eilandroidapplications.connectLite.HospitalContactInfo;
import com.cydavex.eilandroidapplications.connectLite.LocationObject;
import com.cydavex.eilandroidapplications.connectLite.NominatedHospitalObject;
import com.cydavex.eilandroidapplications.connectLite.SodexoStoreObject;
import com.cydavex.eilandroidapplications.connectLite.TopStoriesNewsObject;
import com.cydavex.eilandroidapplications.connectLite.UtilitiesObject;
import com.cydavex.eilandroidapplications.connectLite.WhatsNewObject;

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
 * The instance holds four fields: the endpoint, the namespace, and two per-call scratch fields. It
 * keeps no results between calls, so one instance can serve many calls in sequence.
 */
public class ServiceInterface {

	/**
	 * The single endpoint every method posts to. No method overrides it, so changing it moves all
	 * operations at once.
	 */
	private final String serviceUrl = "http://www3.service.example/webservice/webservice.asmx";
	/**
	 * Used in two places per call: as the namespace of the request element, and as the prefix of
	 * the SOAPAction, as in namespace + "getDocName".
	 */
	private final String namespace = "http://tempuri.org/";
	/**
	 * methodName and soapAction are overwritten at the start of every method and read later in
	 * that same method, so they carry nothing from one call to the next. Two calls running at once
	 * on one instance would write these same two fields.
	 */
	private String methodName = null;
	private String soapAction = null;

	/**
	 * Sends the stored employee number and password plus appVersion, and maps the JSON reply's
	 * name, msg, isAuthenticated and notif_time into an Authenticate. getString, getBoolean and
	 * getInt throw when a key is missing or has the wrong type, and that lands in the catch. So
	 * null means the transport or the reply format failed. A returned object with isLoggedIn false
	 * means the service answered but refused the login.
	 */
	public Authenticate isAuthenticated(String appVersion) {
		// The operation name, version suffix included, must equal the service's operation exactly.
		// It becomes both the request element name and the tail of the SOAPAction.
		methodName = "isAuthenticatedVer2_0";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo empNo = new PropertyInfo();
		// This operation names the parameter "username", as getEmpEmail does, while most other
		// operations name the same getEmpNo() value "empno". Each name must match what that
		// particular remote operation declares, so they are not interchangeable.
		empNo.setName("username");
		empNo.setValue(ApplicationGlobalData.getEmpNo());
		empNo.setType(String.class);
		request.addProperty(empNo);
		PropertyInfo password = new PropertyInfo();
		password.setName("password");
		password.setValue(ApplicationGlobalData.getPassword());
		password.setType(String.class);
		request.addProperty(password);
		PropertyInfo version = new PropertyInfo();
		version.setName("app_version");
		version.setValue(appVersion);
		version.setType(String.class);
		request.addProperty(version);
		// SOAP 1.1 envelope. Setting dotNet to true switches ksoap2 to the encoding ASP.NET web
		// services expect. Every method in this class configures the envelope the same way.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			// The call blocks until the response arrives or fails. On Android, network I/O on the
			// main thread raises NetworkOnMainThreadException, so callers have to run these
			// methods on a background thread.
			httpTransport.call(soapAction, envelope);
			// getResponse returns the single result value of the operation. Its toString is the
			// JSON text the service sends back as a string.
			JSONObject jsonObject = new JSONObject(envelope.getResponse().toString());
			Authenticate auth = new Authenticate();
			auth.setUserName(jsonObject.getString("name"));
			auth.setMessage(jsonObject.getString("msg"));
			auth.setLoggedIn(jsonObject.getBoolean("isAuthenticated"));
			auth.setNotificationTime(jsonObject.getInt("notif_time"));
			// Only an accepted login updates the global notification time and employee name. A
			// refused login leaves whatever values an earlier call stored.
			if (auth.isLoggedIn() == true) {
				ApplicationGlobalData.setNotificationTime(auth.getNotificationTime()); //set notification time
				ApplicationGlobalData.setEmployeeName(auth.getUserName());
			}
			return auth;
		} catch (Exception e) {
			Log.e("ServiceInterface - isAuthenticated", e.toString());
		}
		// Reached only through the catch, after the failure has been logged.
		return null;
	}

	/**
	 * Asks the service for the current employee's e-mail and returns only the text between the
	 * first character and the first '@'. Credentials come from ApplicationGlobalData.
	 */
	public String getEmpEmail() {
		methodName = "getEmpEmail";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo empno = new PropertyInfo();
		empno.setName("username");
		empno.setValue(ApplicationGlobalData.getEmpNo());
		empno.setType(String.class);
		request.addProperty(empno);
		PropertyInfo password = new PropertyInfo();
		password.setName("password");
		password.setValue(ApplicationGlobalData.getPassword());
		password.setType(String.class);
		request.addProperty(password);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			httpTransport.call(soapAction, envelope);
			Object result = envelope.getResponse();
			// The first character is always skipped. For example, a response text of "abc@x" that
			// starts with a quote character has '@' at index 4, and substring(1, 4) yields abc.
			// Without a leading quote, the first real character is dropped the same way. If '@' is
			// at index 0, substring(1, 0) throws StringIndexOutOfBoundsException, and the catch
			// turns that into null.
			if (result != null && (result.toString().contains("@"))) {
				return result.toString().substring(1,
						result.toString().indexOf("@"));
			}
		} catch (Exception e) {
			Log.e("ServiceInterface - getEmpEmail", e.toString());
		}
		
		// The same null comes back for a failed call, a null response, or a response with no '@'
		// in it.
		return null;
	}

	/**
	 * Posts one comment on a document with the author and ip supplied by the caller; no stored
	 * credentials are added. The outcome comes back as the string "true" or "false", not a
	 * boolean.
	 */
	public String insertCommentDetail(String docId, String docType, String comment, String commentBy, String ip) {
		methodName = "insertCommentDetail";
		soapAction = namespace + methodName;
		// The default stays when the call throws, so a network or transport failure is reported as
		// "false".
		String result = "false";
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo id = new PropertyInfo();
		id.setName("docID");
		id.setValue(docId);
		id.setType(String.class);
		request.addProperty(id);
		PropertyInfo type = new PropertyInfo();
		type.setName("docType");
		type.setValue(docType);
		type.setType(String.class);
		request.addProperty(type);
		PropertyInfo cmnt = new PropertyInfo();
		cmnt.setName("empComment");
		cmnt.setValue(comment);
		cmnt.setType(String.class);
		request.addProperty(cmnt);
		PropertyInfo commntBy = new PropertyInfo();
		commntBy.setName("commentBy");
		commntBy.setValue(commentBy);
		commntBy.setType(String.class);
		request.addProperty(commntBy);
		PropertyInfo address = new PropertyInfo();
		address.setName("ip");
		address.setValue(ip);
		address.setType(String.class);
		request.addProperty(address);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			httpTransport.call(soapAction, envelope);			
			// Quotes are stripped first, so both false and "false" (quoted) count as failure. Any
			// other text counts as success, including an empty response or an error message. A
			// null response throws NullPointerException here, and result keeps "false".
			if (envelope.getResponse().toString().replace("\"", "").equals(
					"false")) {
				result = "false";
			} else{
				result = "true";
			}
		} catch (Exception e) {
			Log.e("ServiceInterface - insertCommentDetail", e.toString());
		}
		return result;
	}

	/**
	 * Fetches the rows under one utility title and sub-category, sending the stored credentials.
	 * Each JSON object's title and desc become a DynamicUtilitiesListItemObject. The result is a
	 * raw ArrayList in server order.
	 */
	public ArrayList getUtilityListItems(String item, String subItem) {
		methodName = "getUtilityListItems";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo empno = new PropertyInfo();
		empno.setName("empno");
		empno.setValue(ApplicationGlobalData.getEmpNo());
		empno.setType(String.class);
		request.addProperty(empno);
		PropertyInfo password = new PropertyInfo();
		password.setName("password");
		password.setValue(ApplicationGlobalData.getPassword());
		password.setType(String.class);
		request.addProperty(password);
		PropertyInfo property = new PropertyInfo();
		property.setName("title");
		property.setValue(item);
		property.setType(String.class);
		request.addProperty(property);
		PropertyInfo property1 = new PropertyInfo();
		property1.setName("subcat");
		property1.setValue(subItem);
		property1.setType(String.class);
		request.addProperty(property1);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList = null;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());
			// jsonArray cannot be null once the constructor has returned, so the length test is
			// the real check. An empty array falls through to the final return null, which looks
			// the same to callers as a failed call.
			if (jsonArray != null && jsonArray.length() > 0) {
				arrayList = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					// Every element must be a JSON object holding both title and desc. One bad
					// element throws a ClassCastException or JSONException and discards the whole
					// list, not just that row.
					DynamicUtilitiesListItemObject list = new DynamicUtilitiesListItemObject(
							((JSONObject) jsonArray.get(i)).getString("title"),
							((JSONObject) jsonArray.get(i)).getString("desc"));
					arrayList.add(list);
				}
				return arrayList;
			}

		} catch (Exception e) {
			Log.e("ServiceInterface-getUtilityListItems", e.toString());
		}

		return null;
	}

	/**
	 * Looks up store outlets filtered by state, city and area, without credentials, and maps each
	 * JSON object's outlet_name, category and address into a store object. Unlike the utility
	 * lookups, an empty array gives an empty list, so null here means only a failure.
	 */
	public ArrayList getSodexoStores(String state, String city, String area) {		
		methodName = "getSodexoStores";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo stateprop = new PropertyInfo();
		stateprop.setName("state");
		stateprop.setValue(state);
		stateprop.setType(String.class);
		request.addProperty(stateprop);
		PropertyInfo cityprop = new PropertyInfo();
		cityprop.setName("city");
		cityprop.setValue(city);
		cityprop.setType(String.class);
		request.addProperty(cityprop);
		PropertyInfo areaprop = new PropertyInfo();
		areaprop.setName("area");
		areaprop.setValue(area);
		areaprop.setType(String.class);
		request.addProperty(areaprop);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				SodexoStoreObject store = new SodexoStoreObject();
				store.setStoreName(((JSONObject) jsonArray.get(i)).getString("outlet_name"));
				store.setCategory(((JSONObject) jsonArray.get(i)).getString("category"));
				store.setAddress(((JSONObject) jsonArray.get(i)).getString("address"));
				arrayList.add(store);
			}
			return arrayList;
			
		} catch (Exception e) {
			Log.e("ServiceInterface-getSodexoStores", e.toString());
		}

		return null;
	}

	/**
	 * Searches the employee directory by number, first name, last name and intercom, sent as
	 * empno, first_name, last_name and icom. On a match, each result carries name, number and
	 * division/location, plus a ConnectItem with designation, department, email, intercom and
	 * mobile. When the service instead reports an error, the list holds one object whose name is
	 * the error text and whose other fields are unset.
	 */
	public ArrayList searchEmployee(String empNo, String firstName,
			String lastName, String intercom) {
		methodName = "searchEmployee";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo empno = new PropertyInfo();
		empno.setName("empno");
		empno.setValue(empNo);
		empno.setType(String.class);
		request.addProperty(empno);
		PropertyInfo firstname = new PropertyInfo();
		firstname.setName("first_name");
		firstname.setValue(firstName);
		firstname.setType(String.class);
		request.addProperty(firstname);
		PropertyInfo lastname = new PropertyInfo();
		lastname.setName("last_name");
		lastname.setValue(lastName);
		lastname.setType(String.class);
		request.addProperty(lastname);
		PropertyInfo intrcomNo = new PropertyInfo();
		intrcomNo.setName("icom");
		intrcomNo.setValue(intercom);
		intrcomNo.setType(String.class);
		request.addProperty(intrcomNo);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			arrayList = new ArrayList();
			// The "error" probe drives the branch. getString either returns text or throws
			// JSONException when the first element has no "error" key; get(0) on an empty array
			// also throws. So reaching the inner catch is the normal success path. When the key
			// exists, the test always passes and the error text goes into the name field.
			try {
				if (((JSONObject) jsonArray.get(0)).getString("error") != null) {
					BirthdayObject obj = new BirthdayObject();
					obj.setName(((JSONObject) jsonArray.get(0)).getString("error"));					
					arrayList.add(obj);
					return arrayList;
				}		
			} catch (Exception e) {
				// This loop runs inside the catch block, so an exception here, such as a missing
				// key or a non-object element, is no longer caught by the inner try. It reaches
				// the outer catch and the method returns null. An empty array passes through with
				// zero iterations and returns an empty list.
				for (int i = 0; i < jsonArray.length(); i++) {
					BirthdayObject bObject = new BirthdayObject();
					// Each result gets its own ConnectItem for its contact details, attached with
					// setDetails after all fields are filled.
					ConnectItem item = new ConnectItem();
					bObject.setEmpNo(((JSONObject) jsonArray.get(i)).getString("empno"));
					bObject.setName(((JSONObject) jsonArray.get(i)).getString("empname"));
					bObject.setDivisionLocation(((JSONObject) jsonArray.get(i)).getString("divloc"));
					item.setDesignation(((JSONObject) jsonArray.get(i)).getString("designation"));
					item.setDepartment(((JSONObject) jsonArray.get(i)).getString("department"));
					item.setEmail(((JSONObject) jsonArray.get(i)).getString("email1"));
					item.setIntercom(((JSONObject) jsonArray.get(i)).getString("intercom"));
					item.setMobile(((JSONObject) jsonArray.get(i)).getString("mobile_sms"));
					bObject.setDetails(item);
					arrayList.add(bObject);
				}
				return arrayList;
			}
			
			
		} catch (Exception e) {
			Log.e("ServiceInterface-searchEmployee", e.toString());
		}
		return null;
	}

	/**
	 * Downloads one numbered chunk of a document, sending the stored credentials, the document id,
	 * the chunk number and the total number of chunks. The Base64 text of the response is decoded
	 * into the returned bytes. The caller chooses the numbering and must assemble the chunks
	 * itself. A failure returns null.
	 */
	public byte[] getDocPart(String docId, int docpart, int maxDocPart) {
		methodName = "getDocPart";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo empno = new PropertyInfo();
		empno.setName("empno");
		empno.setValue(ApplicationGlobalData.getEmpNo());
		empno.setType(String.class);
		request.addProperty(empno);
		PropertyInfo password = new PropertyInfo();
		password.setName("password");
		password.setValue(ApplicationGlobalData.getPassword());
		password.setType(String.class);
		request.addProperty(password);
		PropertyInfo id = new PropertyInfo();
		id.setName("docid");
		id.setValue(docId);
		id.setType(String.class);
		request.addProperty(id);
		PropertyInfo part = new PropertyInfo();
		part.setName("part");
		part.setValue(docpart);
		// Integer.class tells ksoap2 to serialise the value as an integer rather than as text. The
		// service expects part and max_parts typed that way.
		part.setType(Integer.class);
		request.addProperty(part);
		PropertyInfo maxparts = new PropertyInfo();
		maxparts.setName("max_parts");
		maxparts.setValue(maxDocPart);
		maxparts.setType(Integer.class);
		request.addProperty(maxparts);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			httpTransport.call(soapAction, envelope);
			return Base64.decode(envelope.getResponse().toString());
		} catch (Exception e) {
			Log.e("ServiceInterface - getDocPart", e.toString());
		}
		return null;
	}

	/**
	 * Fetches the current top stories without arguments. Each JSON object becomes a
	 * TopStoriesNewsObject with title, date, id, upload year, comment count and a thumbnail
	 * address built on the client. An empty array gives an empty list, and any failure gives null.
	 */
	public ArrayList getTopStories() {
		methodName = "getTopStoriesConnectLite";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				TopStoriesNewsObject topStoriesItem = new TopStoriesNewsObject();
				topStoriesItem.setTitle(((JSONObject) jsonArray.get(i))
						.getString("title"));
				topStoriesItem.setDocDate(((JSONObject) jsonArray.get(i))
						.getString("doc_date"));
				topStoriesItem.setDocId(((JSONObject) jsonArray.get(i))
						.getString("doc_id"));
				topStoriesItem.setUploadYear(((JSONObject) jsonArray.get(i))
						.getString("upload_year"));

				// The thumbnail address ends in upload_year, a slash, doc_id, "_thumb" and
				// thumbnail_ext appended with no separator. For example, upload_year 7, doc_id 42
				// and extension .jpg end the address in 7/42_thumb.jpg, so the extension text must
				// supply any dot itself. The getters read back the values set just above, so those
				// two setters must run first.
				final String thumbnailURL = "http://connect.portal.example/Documents/NEWS/"
						+ topStoriesItem.getUploadYear()
						+ "/"
						+ topStoriesItem.getDocId()
						+ "_thumb"
						+ ((JSONObject) jsonArray.get(i))
								.getString("thumbnail_ext");

				topStoriesItem.setImageUrl(thumbnailURL);
				// The comment count stays the text the service sent; it is not parsed into a
				// number.
				topStoriesItem.setCommentCount(((JSONObject) jsonArray.get(i))
						.getString("no_comments"));				
				arrayList.add(topStoriesItem);
			}
			return arrayList;
		} catch (Exception e) {
			Log.e("ServiceInterface-getTopStories", e.toString());
		}
		return null;
	}

	/**
	 * Same mapping and thumbnail address as getTopStories, but for one page of stories. The page
	 * number is trimmed and sent as text under pagenum.
	 */
	public ArrayList getTopStoriesPage(String page) {
		methodName = "getTopStoriesConnectLitePage";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo pageno = new PropertyInfo();
		pageno.setName("pagenum");
		// trim() runs before the try block. A null page therefore throws NullPointerException out
		// of this method instead of being logged and turned into null.
		pageno.setValue(page.trim());
		pageno.setType(String.class);
		request.addProperty(pageno);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				TopStoriesNewsObject topStoriesItem = new TopStoriesNewsObject();
				topStoriesItem.setTitle(((JSONObject) jsonArray.get(i))
						.getString("title"));
				topStoriesItem.setDocDate(((JSONObject) jsonArray.get(i))
						.getString("doc_date"));
				topStoriesItem.setDocId(((JSONObject) jsonArray.get(i))
						.getString("doc_id"));
				topStoriesItem.setUploadYear(((JSONObject) jsonArray.get(i))
						.getString("upload_year"));

				final String thumbnailURL = "http://connect.portal.example/Documents/NEWS/"
						+ topStoriesItem.getUploadYear()
						+ "/"
						+ topStoriesItem.getDocId()
						+ "_thumb"
						+ ((JSONObject) jsonArray.get(i))
								.getString("thumbnail_ext");

				topStoriesItem.setImageUrl(thumbnailURL);
				topStoriesItem.setCommentCount(((JSONObject) jsonArray.get(i))
						.getString("no_comments"));				
				arrayList.add(topStoriesItem);
			}
			return arrayList;
		} catch (Exception e) {
			// Logs under the getTopStories tag, so failures from the two methods cannot be told
			// apart in the log.
			Log.e("ServiceInterface-getTopStories", e.toString());
		}
		return null;
	}

	/**
	 * Returns the area names for a state and city as a String array in server order. It returns
	 * null on failure, unlike the nominated-hospital lists, which put the error text into a
	 * one-element array instead.
	 */
	public String[] getAreaForSodexoDir(String state, String city) {
		methodName = "getAreaForSodexoDir";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo stateprop = new PropertyInfo();
		stateprop.setName("state");
		stateprop.setValue(state);
		stateprop.setType(String.class);
		request.addProperty(stateprop);
		PropertyInfo cityprop = new PropertyInfo();
		cityprop.setName("city");
		cityprop.setValue(city);
		cityprop.setType(String.class);
		request.addProperty(cityprop);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			// The array is sized from the JSON length before filling, so the loop writes every
			// slot exactly once.
			final String[] STATES = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				STATES[i] = jsonArray.getString(i);
			}
			return STATES;			
		} catch (Exception e) {
			Log.e("ServiceInterface-getAreaForSodexoDir", e.toString());
			return null;
		}
	}

	/**
	 * Fetches the message for one designation without credentials. The result has one of two
	 * shapes: only imageName set, holding the service's error text, or docId, message, imageName
	 * and path all filled from the reply.
	 */
	public DirectorMessageObject getDirectorMessage(String designation) {
		methodName = "getDirectorMessage";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		// The envelope is created before the designation property is added. That order is harmless
		// because setOutputSoapObject attaches the request only after all properties are in place.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		PropertyInfo des = new PropertyInfo();
		des.setName("designation");
		des.setValue(designation);
		des.setType(String.class);
		request.addProperty(des);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			httpTransport.call(soapAction, envelope);			
			JSONObject jsonObject = new JSONObject(envelope.getResponse().toString());
			DirectorMessageObject directorMsg = new DirectorMessageObject();
			// Same probe as searchEmployee. A reply with an "error" key returns at once with the
			// error text stored in imageName. A reply without it makes getString throw, and the
			// catch fills the four normal fields. If one of those keys is missing, the exception
			// escapes to the outer catch and the method returns null.
			try {
				if (jsonObject.getString("error") != null) {
					directorMsg.setImageName(jsonObject.getString("error"));
					return directorMsg;
				}	
			} catch (Exception e) {
				directorMsg.setDocId(jsonObject.getString("doc_id"));
				directorMsg.setMessage(jsonObject.getString("message"));
				directorMsg.setImageName(jsonObject.getString("img_name"));
				directorMsg.setPath(jsonObject.getString("path"));
				return directorMsg;
			}
			
		} catch (Exception e) {
			Log.e("ServiceInterface-getDirectorMessage", e.toString());
		}
		return null;
	}

	/**
	 * Returns the top-story count as the text of the reply's count field. A failure, including a
	 * missing count key, gives null.
	 */
	public String getTopStoriesCount() {
		methodName = "getTopStoriesConnectLiteCount";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			String count = null;
			httpTransport.call(soapAction, envelope);
			JSONObject jsonObject = new JSONObject(envelope.getResponse().toString());
			// jsonObject cannot be null after the constructor succeeds, so a reply without count
			// makes getString throw. The outer catch then returns null instead of a null count.
			if (jsonObject != null) {
				count = jsonObject.getString("count");
			}
			return count;
		} catch (Exception e) {
			Log.e("ServiceInterface-getTopStories", e.toString());
		}
		return null;
	}

	/**
	 * Lists hospitals for a state and zone, without credentials. Each JSON object's hos_name and
	 * hos_type go onto a NominatedHospitalObject, and hos_phone and hos_add go into a separate
	 * HospitalContactInfo.
	 */
	public ArrayList getHospitals(String state, String zone) {
		methodName = "getHospitals";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo stateprop = new PropertyInfo();
		stateprop.setName("state");
		stateprop.setValue(state);
		stateprop.setType(String.class);
		request.addProperty(stateprop);
		PropertyInfo zoneprop = new PropertyInfo();
		zoneprop.setName("zone");
		zoneprop.setValue(zone);
		zoneprop.setType(String.class);
		request.addProperty(zoneprop);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;			
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				NominatedHospitalObject hospital = new NominatedHospitalObject();
				HospitalContactInfo contactInfo = new HospitalContactInfo();
				hospital.setName(((JSONObject) jsonArray.get(i)).getString("hos_name"));
				hospital.setType(((JSONObject) jsonArray.get(i)).getString("hos_type"));
				contactInfo.setPhone(((JSONObject) jsonArray.get(i)).getString("hos_phone"));
				contactInfo.setAddress(((JSONObject) jsonArray.get(i)).getString("hos_add"));
				// The contact info is attached through setRegion. Each hospital gets its own
				// HospitalContactInfo instance.
				hospital.setRegion(contactInfo);
				arrayList.add(hospital);
			}
			return arrayList;
		} catch (Exception e) {
			// The log tag names getStatesForNominatedHospitals, so failures from this method show
			// up under that name.
			Log.e("ServiceInterface-getStatesForNominatedHospitals", e.toString());			
		}
		return null;		
	}

	/**
	 * Lists directors with their name and designation, each paired with a local drawable chosen by
	 * its position in the reply.
	 */
	public ArrayList getDirectors() {
		methodName = "getDirectors";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				DirectorObject director = new DirectorObject();
				director.setName(((JSONObject) jsonArray.get(i)).getString("directorname"));
				director.setDesignation(((JSONObject) jsonArray.get(i)).getString("designation"));
				// The image follows position, not content: index 0 gets the chairman drawable and
				// every later entry the directors drawable. A three-entry reply gives chairman,
				// directors, directors, so if the service changes the order, a different person
				// gets the first image.
				if (i == 0) {
					director.setImageResource(R.drawable.chairman);
				} else {
					director.setImageResource(R.drawable.directors);
				}				
				arrayList.add(director);
			}
			return arrayList;
		} catch (Exception e) {
			Log.e("ServiceInterface-getDirectors", e.toString());
		}
		return null;
	}

	/**
	 * Fetches all comments on one document without credentials. Each JSON object's emp_name,
	 * designation, department, locn_desc, email, comment and commented_on fill one CommentsObject.
	 * An empty array gives an empty list.
	 */
	public ArrayList getDocComments(String docid) {
		methodName = "getDocComments";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo stateprop = new PropertyInfo();
		stateprop.setName("docid");
		stateprop.setValue(docid);
		stateprop.setType(String.class);
		request.addProperty(stateprop);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;			
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				CommentsObject commentsObject = new CommentsObject();
				commentsObject.setEmpName(((JSONObject) jsonArray.get(i))
						.getString("emp_name"));
				commentsObject.setDesignation(((JSONObject) jsonArray.get(i))
						.getString("designation"));
				commentsObject.setDepartment(((JSONObject) jsonArray.get(i))
						.getString("department"));
				commentsObject.setLocation(((JSONObject) jsonArray.get(i))
						.getString("locn_desc"));
				commentsObject.setEmail(((JSONObject) jsonArray.get(i))
						.getString("email"));
				commentsObject.setComment(((JSONObject) jsonArray.get(i))
						.getString("comment"));
				commentsObject.setCommentedOn(((JSONObject) jsonArray.get(i))
						.getString("commented_on"));
				arrayList.add(commentsObject);
			}
			return arrayList;
		} catch (Exception e) {
			Log.e("ServiceInterface-getComments", e.toString());
		}
		return null;
	}

	/**
	 * Fetches the latest documents without arguments. Each JSON object's title, doc_date,
	 * doc_type, upload_year and doc_id are mapped into a WhatsNewObject.
	 */
	public ArrayList getWhatsNew() {
		methodName = "getWhatsNew";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				WhatsNewObject whatsNewItem = new WhatsNewObject();
				whatsNewItem.setTitle(((JSONObject) jsonArray.get(i))
						.getString("title"));
				// The description field is filled from doc_date; the reply has no separate
				// description key.
				whatsNewItem.setDescription(((JSONObject) jsonArray.get(i))
						.getString("doc_date"));
				whatsNewItem.setDocType(((JSONObject) jsonArray.get(i))
						.getString("doc_type"));
				whatsNewItem.setUploadYear(((JSONObject) jsonArray.get(i))
						.getString("upload_year"));
				whatsNewItem.setDocId(((JSONObject) jsonArray.get(i))
						.getString("doc_id"));
				arrayList.add(whatsNewItem);
			}
			return arrayList;
		} catch (Exception e) {
			Log.e("ServiceInterface-getWhatsNew", e.toString());
		}
		return null;
	}

	/**
	 * Looks employees up by a single text sent under the parameter name str, and maps the reply
	 * exactly as searchEmployee does. That includes the "error" probe, whose normal path runs
	 * inside the inner catch, and the one-element list that carries error text in the name field.
	 */
	public ArrayList searchEmployeeForEmail(String email) {
		methodName = "searchEmployeeForEmail";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo strEmail = new PropertyInfo();
		strEmail.setName("str");
		strEmail.setValue(email);
		strEmail.setType(String.class);
		request.addProperty(strEmail);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			arrayList = new ArrayList();
			try {
				if (((JSONObject) jsonArray.get(0)).getString("error") != null) {
					BirthdayObject obj = new BirthdayObject();
					obj.setName(((JSONObject) jsonArray.get(0)).getString("error"));
					arrayList.add(obj);
					return arrayList;
				}		
			} catch (Exception e) {
				for (int i = 0; i < jsonArray.length(); i++) {
					BirthdayObject bObject = new BirthdayObject();
					ConnectItem item = new ConnectItem();
					bObject.setEmpNo(((JSONObject) jsonArray.get(i)).getString("empno"));
					bObject.setName(((JSONObject) jsonArray.get(i)).getString("empname"));
					bObject.setDivisionLocation(((JSONObject) jsonArray.get(i)).getString("divloc"));
					item.setDesignation(((JSONObject) jsonArray.get(i)).getString("designation"));
					item.setDepartment(((JSONObject) jsonArray.get(i)).getString("department"));
					item.setEmail(((JSONObject) jsonArray.get(i)).getString("email1"));
					item.setIntercom(((JSONObject) jsonArray.get(i)).getString("intercom"));
					item.setMobile(((JSONObject) jsonArray.get(i)).getString("mobile_sms"));
					bObject.setDetails(item);
					arrayList.add(bObject);
				}
				return arrayList;
			}
			
		} catch (Exception e) {
			Log.e("ServiceInterface-searchEmployeeForEmail", e.toString());
		}
		return null;
	}

	/**
	 * Fetches the breaking-news headlines without arguments. Only each JSON object's title is
	 * kept, passed to the BreakingNewsObject constructor.
	 */
	public ArrayList getBreakingNews() {
		methodName = "getBreakingNews";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {				
				BreakingNewsObject breakingNewsItem = new BreakingNewsObject(
						((JSONObject) jsonArray.get(i)).getString("title"));
				
				arrayList.add(breakingNewsItem);
			}
			return arrayList;
		} catch (Exception e) {
			Log.e("ServiceInterface-getBreakingNews", e.toString());
		}
		return null;
	}

	/**
	 * Fetches the sub-item names under one utility title, sending the stored credentials. Unlike
	 * getUtilityItems, elements are taken as plain values, not objects. An empty array returns
	 * null, just as a failure does.
	 */
	public ArrayList getUtilitySubItems(String item) {
		methodName = "getUtilitySubItems";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo empno = new PropertyInfo();
		empno.setName("empno");
		empno.setValue(ApplicationGlobalData.getEmpNo());
		empno.setType(String.class);
		request.addProperty(empno);
		PropertyInfo password = new PropertyInfo();
		password.setName("password");
		password.setValue(ApplicationGlobalData.getPassword());
		password.setType(String.class);
		request.addProperty(password);
		PropertyInfo property = new PropertyInfo();
		property.setName("title");
		property.setValue(item);
		property.setType(String.class);
		request.addProperty(property);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList = null;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());
			if (jsonArray != null && jsonArray.length() > 0) {
				arrayList = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					// toString turns each element into text: a string element gives its
					// characters, and a number or nested JSON value gives its JSON text.
					String subHeader = jsonArray.get(i).toString();
					arrayList.add(subHeader);
				}
				return arrayList;
			}

		} catch (Exception e) {
			Log.e("ServiceInterface-getUtilitySubItems", e.toString());
		}
		return null;
	}

	/**
	 * Fetches the birthday list without arguments. It maps every field into BirthdayObject and
	 * ConnectItem the same way searchEmployee does, but has no "error" probe, so a reply without
	 * the expected keys gives null.
	 */
	public ArrayList getBirthdays() {
		// The operation name is sent exactly as written. It forms both the request element and the
		// SOAPAction, so it must keep the service's spelling.
		methodName = "getBirtdays";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				BirthdayObject bObject = new BirthdayObject();
				ConnectItem item = new ConnectItem();
				bObject.setEmpNo(((JSONObject) jsonArray.get(i)).getString("empno"));
				bObject.setName(((JSONObject) jsonArray.get(i)).getString("empname"));
				bObject.setDivisionLocation(((JSONObject) jsonArray.get(i)).getString("divloc"));
				item.setDesignation(((JSONObject) jsonArray.get(i)).getString("designation"));
				item.setDepartment(((JSONObject) jsonArray.get(i)).getString("department"));
				item.setEmail(((JSONObject) jsonArray.get(i)).getString("email1"));
				item.setIntercom(((JSONObject) jsonArray.get(i)).getString("intercom"));
				item.setMobile(((JSONObject) jsonArray.get(i)).getString("mobile_sms"));
				bObject.setDetails(item);
				arrayList.add(bObject);
			}
			return arrayList;
		} catch (Exception e) {
			Log.e("ServiceInterface-getBirtdays", e.toString());
		}
		return null;
	}

	/**
	 * Returns the salary months available for one employee number, as text in server order. It
	 * never returns null: on failure it returns a one-element array holding the exception text. A
	 * caller can tell that apart from a real one-month reply only by its content.
	 */
	public String[] getLatestSalary(String empNo) {
		methodName = "getLatestSalary";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo empno = new PropertyInfo();
		empno.setName("empno");
		empno.setValue(empNo);
		empno.setType(String.class);
		request.addProperty(empno);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			final String[] MONTHS = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				MONTHS[i] = jsonArray.getString(i);
			}			
			return MONTHS;			
		} catch (Exception e) {
			String[] MONTHS = new String[1];
			MONTHS[0] = e.toString();
			Log.e("ServiceInterface-getLatestSalary", e.toString());
			return MONTHS;
		}
	}

	/**
	 * Fetches the contact list without arguments and maps each record into BirthdayObject and
	 * ConnectItem with the same keys as getBirthdays. An empty array gives an empty list, and a
	 * failure gives null.
	 */
	public ArrayList getContactUs() {
		methodName = "getContactUs";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				BirthdayObject bObject = new BirthdayObject();
				ConnectItem item = new ConnectItem();
				bObject.setEmpNo(((JSONObject) jsonArray.get(i)).getString("empno"));
				bObject.setName(((JSONObject) jsonArray.get(i)).getString("empname"));
				bObject.setDivisionLocation(((JSONObject) jsonArray.get(i)).getString("divloc"));
				item.setDesignation(((JSONObject) jsonArray.get(i)).getString("designation"));
				item.setDepartment(((JSONObject) jsonArray.get(i)).getString("department"));
				item.setEmail(((JSONObject) jsonArray.get(i)).getString("email1"));
				item.setIntercom(((JSONObject) jsonArray.get(i)).getString("intercom"));
				item.setMobile(((JSONObject) jsonArray.get(i)).getString("mobile_sms"));
				bObject.setDetails(item);
				arrayList.add(bObject);
			}
			return arrayList;
		} catch (Exception e) {
			Log.e("ServiceInterface-getContactUs", e.toString());
		}
		return null;
	}

	/**
	 * Returns the city names for one state in server order. It returns null on failure, like
	 * getAreaForSodexoDir and getStatesForSodexoDir.
	 */
	public String[] getCityForSodexoDir(String state) {
		methodName = "getCityForSodexoDir";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo stateprop = new PropertyInfo();
		stateprop.setName("state");
		stateprop.setValue(state);
		stateprop.setType(String.class);
		request.addProperty(stateprop);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			final String[] STATES = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				STATES[i] = jsonArray.getString(i);
			}
			return STATES;			
		} catch (Exception e) {
			Log.e("ServiceInterface-getCityForSodexoDir", e.toString());
			return null;
		}
	}

	/**
	 * Fetches the heads-of-department list, mapped with the same keys and objects as getBirthdays.
	 * The service operation name uses the casing getHODList, which must be kept.
	 */
	public ArrayList getHodList() {
		methodName = "getHODList";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());						
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				BirthdayObject bObject = new BirthdayObject();
				ConnectItem item = new ConnectItem();
				bObject.setEmpNo(((JSONObject) jsonArray.get(i)).getString("empno"));
				bObject.setName(((JSONObject) jsonArray.get(i)).getString("empname"));
				bObject.setDivisionLocation(((JSONObject) jsonArray.get(i)).getString("divloc"));
				item.setDesignation(((JSONObject) jsonArray.get(i)).getString("designation"));
				item.setDepartment(((JSONObject) jsonArray.get(i)).getString("department"));
				item.setEmail(((JSONObject) jsonArray.get(i)).getString("email1"));
				item.setIntercom(((JSONObject) jsonArray.get(i)).getString("intercom"));
				item.setMobile(((JSONObject) jsonArray.get(i)).getString("mobile_sms"));
				bObject.setDetails(item);
				arrayList.add(bObject);
			}
			return arrayList;
		} catch (Exception e) {
			// Logs under the getBirtdays tag, so failures from this method show up in the log
			// under that name.
			Log.e("ServiceInterface-getBirtdays", e.toString());
		}
		return null;
	}

	/**
	 * Fetches the holidays for one location code, sent as locn_code without credentials. Each JSON
	 * object's date, desc, type and status fill one HolidayObject. An empty array gives an empty
	 * list.
	 */
	public ArrayList getHolidayList(String locnCode) {
		methodName = "getHolidayList";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo locncode = new PropertyInfo();
		locncode.setName("locn_code");
		locncode.setValue(locnCode);
		locncode.setType(String.class);
		request.addProperty(locncode);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());						
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				HolidayObject holidayObject = new HolidayObject();
				holidayObject.setDate(((JSONObject) jsonArray.get(i)).getString("date"));
				holidayObject.setDescription(((JSONObject) jsonArray.get(i)).getString("desc"));
				holidayObject.setType(((JSONObject) jsonArray.get(i)).getString("type"));
				holidayObject.setStatus(((JSONObject) jsonArray.get(i)).getString("status"));				
				arrayList.add(holidayObject);
			}
			return arrayList;
		} catch (Exception e) {
			Log.e("ServiceInterface-getHolidayList", e.toString());
		}
		return null;
	}

	/**
	 * Fetches the top-level utility entries with the stored credentials. Each one becomes a
	 * UtilitiesObject built from its name, its decoded icon bytes, -1 and its sub_type flag. An
	 * empty array returns null, the same as a failure.
	 */
	public ArrayList getUtilityItems() {
		methodName = "getUtilityItems";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo empno = new PropertyInfo();
		empno.setName("empno");
		empno.setValue(ApplicationGlobalData.getEmpNo());
		empno.setType(String.class);
		request.addProperty(empno);
		PropertyInfo password = new PropertyInfo();
		password.setName("password");
		password.setValue(ApplicationGlobalData.getPassword());
		password.setType(String.class);
		request.addProperty(password);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList = null;
			httpTransport.call(soapAction, envelope);			
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());
			if (jsonArray != null && jsonArray.length() > 0) {
				arrayList = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each icon arrives Base64-encoded in img_bytes and is decoded per item. If
					// one element is not an object or lacks name, img_bytes or sub_type, the whole
					// list is discarded.
					UtilitiesObject item = new UtilitiesObject(
							((JSONObject) jsonArray.get(i)).getString("name"),
							Base64.decode((((JSONObject) jsonArray.get(i)).getString("img_bytes"))), -1, 
							((JSONObject) jsonArray.get(i)).getBoolean("sub_type"));
					arrayList.add(item);
				}
				return arrayList;
			}
			
		} catch (Exception e) {
			Log.e("ServiceInterface-getUtilityItems", e.toString());
		}

		return null;
	}

	/**
	 * Returns the hospital zones for one state in server order. On failure it returns a
	 * one-element array holding the exception text rather than null.
	 */
	public String[] getZonesForNominatedHospitals(String state) {
		methodName = "getZonesForNominatedHospitals";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo stateprop = new PropertyInfo();
		stateprop.setName("state");
		stateprop.setValue(state);
		stateprop.setType(String.class);
		request.addProperty(stateprop);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			httpTransport.call(soapAction, envelope);			
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			final String[] STATES = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {				
				STATES[i] = jsonArray.getString(i);
			}			
			return STATES;			
		} catch (Exception e) {			
			// The error text is returned in place of data, so a caller that fills a picker from
			// this array will show it as a zone entry.
			final String[] STATES = new String[1];
			STATES[0] = e.toString();
			Log.e("ServiceInterface-getStatesForNominatedHospitals", e.toString());
			return STATES;
		}
	}

	/**
	 * Returns the states that have nominated hospitals, without arguments. Like the zone lookup, a
	 * failure gives a one-element array with the exception text instead of null.
	 */
	public String[] getStatesForNominatedHospitals() {
		methodName = "getStatesForNominatedHospitals";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			final String[] STATES = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {				
				STATES[i] = jsonArray.getString(i);
			}			
			return STATES;			
		} catch (Exception e) {			
			final String[] STATES = new String[1];
			STATES[0] = e.toString();
			Log.e("ServiceInterface-getStatesForNominatedHospitals", e.toString());
			return STATES;
		}
	}

	/**
	 * Asks the service to read a PDF at the given path and return its text, one array element per
	 * line of the reply. On failure, the only element is the fixed marker SERVER_ERROR, so callers
	 * detect errors by comparing against that string, not by checking for null.
	 */
	public String[] extractTextFromPdf(String pdfPath) {
		methodName = "extractTextFromPdf";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo path = new PropertyInfo();
		path.setName("pdfPath");
		path.setValue(pdfPath);
		path.setType(String.class);
		request.addProperty(path);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			final String[] TEXT_LINES = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {				
				TEXT_LINES[i] = jsonArray.getString(i);
			}			
			return TEXT_LINES;			
		} catch (Exception e) {			
			final String[] TEXT_LINES = new String[1];
			// Unlike getLatestSalary, the exception text is only logged here; the caller receives
			// the constant marker.
			TEXT_LINES[0] = "SERVER_ERROR";
			Log.e("ServiceInterface - extractTextFromPdf", e.toString());
			return TEXT_LINES;
		}
	}

	/**
	 * Downloads the image for one designation, sending the stored credentials. The reply is Base64
	 * text decoded into raw image bytes, and any failure gives null.
	 */
	public byte[] getDirImage(String designation) {
		methodName = "getDirImage";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo empno = new PropertyInfo();
		empno.setName("empno");
		empno.setValue(ApplicationGlobalData.getEmpNo());
		empno.setType(String.class);
		request.addProperty(empno);
		PropertyInfo password = new PropertyInfo();
		password.setName("password");
		password.setValue(ApplicationGlobalData.getPassword());
		password.setType(String.class);
		request.addProperty(password);
		PropertyInfo des = new PropertyInfo();
		des.setName("designation");
		des.setValue(designation);
		des.setType(String.class);
		request.addProperty(des);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			httpTransport.call(soapAction, envelope);
			return Base64.decode(envelope.getResponse().toString());
		} catch (Exception e) {
			Log.e("ServiceInterface - getDirImage", e.toString());
		}
		return null;
	}

	/**
	 * Returns the state names for the store directory, without arguments, in server order. It
	 * returns null on failure.
	 */
	public String[] getStatesForSodexoDir() {
		methodName = "getStatesForSodexoDir";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());			
			final String[] STATES = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				STATES[i] = jsonArray.getString(i);
			}
			return STATES;			
		} catch (Exception e) {
			Log.e("ServiceInterface-getStatesForSodexoDir", e.toString());
			return null;
		}
	}

	/**
	 * Fetches the location list, sending only the stored employee number without the password.
	 * Each JSON object's code and desc become a LocationObject, in server order.
	 */
	public ArrayList getLocations() {
		methodName = "getLocations";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo empno = new PropertyInfo();
		empno.setName("empno");
		empno.setValue(ApplicationGlobalData.getEmpNo());
		empno.setType(String.class);
		request.addProperty(empno);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				LocationObject locationItem = new LocationObject();
				locationItem.setCode(((JSONObject) jsonArray.get(i))
						.getString("code"));
				locationItem
						.setLocation(((JSONObject) jsonArray.get(i)).getString("desc"));
				arrayList.add(locationItem);
			}
			return arrayList;
		} catch (Exception e) {
			Log.e("ServiceInterface-getLocations", e.toString());
		}
		return null;
	}

	/**
	 * Downloads the thumbnail for one document id with the stored credentials and decodes the
	 * Base64 reply into bytes. A failure gives null.
	 */
	public byte[] getThumbnailImage(String docid) {
		methodName = "getThumbnailImage";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo empno = new PropertyInfo();
		empno.setName("empno");
		empno.setValue(ApplicationGlobalData.getEmpNo());
		empno.setType(String.class);
		request.addProperty(empno);
		PropertyInfo password = new PropertyInfo();
		password.setName("password");
		password.setValue(ApplicationGlobalData.getPassword());
		password.setType(String.class);
		request.addProperty(password);
		PropertyInfo id = new PropertyInfo();
		id.setName("docid");
		id.setValue(docid);
		id.setType(String.class);
		request.addProperty(id);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			httpTransport.call(soapAction, envelope);
			return Base64.decode(envelope.getResponse().toString());
		} catch (Exception e) {
			Log.e("ServiceInterface - getThumbnailImage", e.toString());
		}
		return null;
	}

	/**
	 * Returns the document name for an id, using the stored credentials. The reply is not parsed
	 * as JSON, so any quoting or wrapping the service adds stays in the returned text.
	 */
	public String getDocName(String docId) {
		methodName = "getDocName";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		PropertyInfo empno = new PropertyInfo();
		empno.setName("empno");
		empno.setValue(ApplicationGlobalData.getEmpNo());
		empno.setType(String.class);
		request.addProperty(empno);
		PropertyInfo password = new PropertyInfo();
		password.setName("password");
		password.setValue(ApplicationGlobalData.getPassword());
		password.setType(String.class);
		request.addProperty(password);
		PropertyInfo id = new PropertyInfo();
		id.setName("docid");
		id.setValue(docId);
		id.setType(String.class);
		request.addProperty(id);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			String name = null;
			httpTransport.call(soapAction, envelope);			
			// A null response makes toString throw NullPointerException. The catch turns that into
			// null.
			name = envelope.getResponse().toString();
			return name;
		} catch (Exception e) {
			Log.e("ServiceInterface - getDocName", e.toString());
		}
		return null;
	}

	/**
	 * Fetches the emergency contacts without arguments. Each JSON object's empname and purpose go
	 * onto an EmergencyContactsObject, and designation, intercom and mobile go into its own
	 * EmergencyContactInfo attached with setDetails. An empty array gives an empty list, and any
	 * failure gives null.
	 */
	public ArrayList getEmergencyContacts() {
		methodName = "getEmergencyContacts";
		soapAction = namespace + methodName;
		SoapObject request = new SoapObject(namespace, methodName);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.call(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.getResponse().toString());
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				EmergencyContactsObject contactsObject = new EmergencyContactsObject();
				EmergencyContactInfo contactInfo = new EmergencyContactInfo();
				contactsObject.setName(((JSONObject) jsonArray.get(i))
						.getString("empname"));
				contactsObject
						.setPurpose(((JSONObject) jsonArray.get(i)).getString("purpose"));
				contactInfo
						.setDesignation(((JSONObject) jsonArray.get(i)).getString("designation"));
				contactInfo
						.setIntercom(((JSONObject) jsonArray.get(i)).getString("intercom"));
				contactInfo.setMobileNumber(((JSONObject) jsonArray.get(i)).getString("mobile"));
				contactsObject.setDetails(contactInfo);
				arrayList.add(contactsObject);
			}
			return arrayList;
		} catch (Exception e) {
			Log.e("ServiceInterface-getEmergencyContacts", e.toString());
		}
		return null;
	}

}
