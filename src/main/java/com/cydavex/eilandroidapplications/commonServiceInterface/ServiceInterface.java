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

import org.b.a.h;
import org.b.a.i;
import org.b.a.k;
import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceInterface {

	private final String serviceUrl = "http://www3.service.example/webservice/webservice.asmx";
	private final String namespace = "http://tempuri.org/";
	private String methodName = null;
	private String soapAction = null;

	public Authenticate isAuthenticated(String appVersion) {
		methodName = "isAuthenticatedVer2_0";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h empNo = new h();
		empNo.a("username");
		empNo.b((Object) ApplicationGlobalData.getEmpNo());
		empNo.a(String.class);
		request.a(empNo);
		h password = new h();
		password.a("password");
		password.b((Object) ApplicationGlobalData.getPassword());
		password.a(String.class);
		request.a(password);
		h version = new h();
		version.a("app_version");
		version.b((Object) appVersion);
		version.a(String.class);
		request.a(version);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);
			JSONObject jsonObject = new JSONObject(envelope.a().toString());
			Authenticate auth = new Authenticate();
			auth.setUserName(jsonObject.getString("name"));
			auth.setPassword(jsonObject.getString("msg"));
			auth.setLoggedIn(jsonObject.getBoolean("isAuthenticated"));
			auth.setStatus(jsonObject.getInt("notif_time"));
			if (auth.isLoggedIn() == true) {
				ApplicationGlobalData.setNotificationTime(auth.getStatus()); //set notification time
				ApplicationGlobalData.setEmployeeName(auth.getUserName());
			}
			return auth;
		} catch (Exception e) {
			Log.e("ServiceInterface - isAuthenticated", e.toString());
		}
		return null;
	}

	public String getEmpEmail() {
		methodName = "getEmpEmail";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h empno = new h();
		empno.a("username");
		empno.b((Object) ApplicationGlobalData.getEmpNo());
		empno.a(String.class);
		request.a(empno);
		h password = new h();
		password.a("password");
		password.b((Object) ApplicationGlobalData.getPassword());
		password.a(String.class);
		request.a(password);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);
			Object result = (Object) envelope.a();
			if (result != null && (result.toString().contains("@"))) {
				return result.toString().substring(1,
						result.toString().indexOf("@"));
			}
		} catch (Exception e) {
			Log.e("ServiceInterface - getEmpEmail", e.toString());
		}
		
		return null;
	}

	public String insertCommentDetail(String docId, String docType, String comment, String commentBy, String ip) {
		methodName = "insertCommentDetail";
		soapAction = namespace + methodName;
		String result = "false";
		i request = new i(namespace, methodName);
		h id = new h();
		id.a("docID");
		id.b((Object) docId);
		id.a(String.class);
		request.a(id);
		h type = new h();
		type.a("docType");
		type.b((Object) docType);
		type.a(String.class);
		request.a(type);
		h cmnt = new h();
		cmnt.a("empComment");
		cmnt.b((Object) comment);
		cmnt.a(String.class);
		request.a(cmnt);
		h commntBy = new h();
		commntBy.a("commentBy");
		commntBy.b((Object) commentBy);
		commntBy.a(String.class);
		request.a(commntBy);
		h address = new h();
		address.a("ip");
		address.b((Object) ip);
		address.a(String.class);
		request.a(address);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);			
			if (envelope.a().toString().replace("\"", "").toString().equals(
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

	public ArrayList getUtilityListItems(String item, String subItem) {
		methodName = "getUtilityListItems";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h empno = new h();
		empno.a("empno");
		empno.b((Object) ApplicationGlobalData.getEmpNo());
		empno.a(String.class);
		request.a(empno);
		h password = new h();
		password.a("password");
		password.b((Object) ApplicationGlobalData.getPassword());
		password.a(String.class);
		request.a(password);
		h property = new h();
		property.a("title");
		property.b((Object) item);
		property.a(String.class);
		request.a(property);
		h property1 = new h();
		property1.a("subcat");
		property1.b((Object) subItem);
		property1.a(String.class);
		request.a(property1);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList = null;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());
			if (jsonArray != null && jsonArray.length() > 0) {
				arrayList = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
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

	public ArrayList getSodexoStores(String state, String city, String area) {		
		methodName = "getSodexoStores";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h stateprop = new h();
		stateprop.a("state");
		stateprop.b((Object) state);
		stateprop.a(String.class);
		request.a(stateprop);
		h cityprop = new h();
		cityprop.a("city");
		cityprop.b((Object) city);
		cityprop.a(String.class);
		request.a(cityprop);
		h areaprop = new h();
		areaprop.a("area");
		areaprop.b((Object) area);
		areaprop.a(String.class);
		request.a(areaprop);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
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

	public ArrayList searchEmployee(String empNo, String firstName,
			String lastName, String intercom) {
		methodName = "searchEmployee";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h empno = new h();
		empno.a("empno");
		empno.b((Object) empNo);
		empno.a(String.class);
		request.a(empno);
		h firstname = new h();
		firstname.a("first_name");
		firstname.b((Object) firstName);
		firstname.a(String.class);
		request.a(firstname);
		h lastname = new h();
		lastname.a("last_name");
		lastname.b((Object) lastName);
		lastname.a(String.class);
		request.a(lastname);
		h intrcomNo = new h();
		intrcomNo.a("icom");
		intrcomNo.b((Object) intercom);
		intrcomNo.a(String.class);
		request.a(intrcomNo);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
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
			Log.e("ServiceInterface-searchEmployee", e.toString());
		}
		return null;
	}

	public byte[] getDocPart(String docId, int docpart, int maxDocPart) {
		methodName = "getDocPart";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h empno = new h();
		empno.a("empno");
		empno.b((Object) ApplicationGlobalData.getEmpNo());
		empno.a(String.class);
		request.a(empno);
		h password = new h();
		password.a("password");
		password.b((Object) ApplicationGlobalData.getPassword());
		password.a(String.class);
		request.a(password);
		h id = new h();
		id.a("docid");
		id.b((Object) docId);
		id.a(String.class);
		request.a(id);
		h part = new h();
		part.a("part");
		part.b(docpart);
		part.a(Integer.class);
		request.a(part);
		h maxparts = new h();
		maxparts.a("max_parts");
		maxparts.b(maxDocPart);
		maxparts.a(Integer.class);
		request.a(maxparts);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);
			return org.a.a.a.a(envelope.a().toString());
		} catch (Exception e) {
			Log.e("ServiceInterface - getDocPart", e.toString());
		}
		return null;
	}

	public ArrayList getTopStories() {
		methodName = "getTopStoriesConnectLite";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());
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
			Log.e("ServiceInterface-getTopStories", e.toString());
		}
		return null;
	}

	public ArrayList getTopStoriesPage(String page) {
		methodName = "getTopStoriesConnectLitePage";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h pageno = new h();
		pageno.a("pagenum");
		pageno.b((Object) page.trim());
		pageno.a(String.class);
		request.a(pageno);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());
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
			Log.e("ServiceInterface-getTopStories", e.toString());
		}
		return null;
	}

	public String[] getAreaForSodexoDir(String state, String city) {
		methodName = "getAreaForSodexoDir";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h stateprop = new h();
		stateprop.a("state");
		stateprop.b((Object) state);
		stateprop.a(String.class);
		request.a(stateprop);
		h cityprop = new h();
		cityprop.a("city");
		cityprop.b((Object) city);
		cityprop.a(String.class);
		request.a(cityprop);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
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

	public DirectorMessageObject getDirectorMessage(String designation) {
		methodName = "getDirectorMessage";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		k envelope = new k(110);
		h des = new h();
		des.a("designation");
		des.b((Object) designation);
		des.a(String.class);
		request.a(des);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);			
			JSONObject jsonObject = new JSONObject(envelope.a().toString());
			DirectorMessageObject directorMsg = new DirectorMessageObject();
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

	public String getTopStoriesCount() {
		methodName = "getTopStoriesConnectLiteCount";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			String count = null;
			httpTransport.a(soapAction, envelope);
			JSONObject jsonObject = new JSONObject(envelope.a().toString());
			if (jsonObject != null) {
				count = jsonObject.getString("count");
			}
			return count;
		} catch (Exception e) {
			Log.e("ServiceInterface-getTopStories", e.toString());
		}
		return null;
	}

	public ArrayList getHospitals(String state, String zone) {
		methodName = "getHospitals";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h stateprop = new h();
		stateprop.a("state");
		stateprop.b((Object) state);
		stateprop.a(String.class);
		request.a(stateprop);
		h zoneprop = new h();
		zoneprop.a("zone");
		zoneprop.b((Object) zone);
		zoneprop.a(String.class);
		request.a(zoneprop);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;			
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				NominatedHospitalObject hospital = new NominatedHospitalObject();
				HospitalContactInfo contactInfo = new HospitalContactInfo();
				hospital.setName(((JSONObject) jsonArray.get(i)).getString("hos_name"));
				hospital.setType(((JSONObject) jsonArray.get(i)).getString("hos_type"));
				contactInfo.setPhone(((JSONObject) jsonArray.get(i)).getString("hos_phone"));
				contactInfo.setAddress(((JSONObject) jsonArray.get(i)).getString("hos_add"));
				hospital.setRegion(contactInfo);
				arrayList.add(hospital);
			}
			return arrayList;
		} catch (Exception e) {
			Log.e("ServiceInterface-getStatesForNominatedHospitals", e.toString());			
		}
		return null;		
	}

	public ArrayList getDirectors() {
		methodName = "getDirectors";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				DirectorObject director = new DirectorObject();
				director.setName(((JSONObject) jsonArray.get(i)).getString("directorname"));
				director.setDesignation(((JSONObject) jsonArray.get(i)).getString("designation"));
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

	public ArrayList getDocComments(String docid) {
		methodName = "getDocComments";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h stateprop = new h();
		stateprop.a("docid");
		stateprop.b((Object) docid);
		stateprop.a(String.class);
		request.a(stateprop);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;			
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				CommentsObject commentsObject = new CommentsObject();
				commentsObject.setAuthor(((JSONObject) jsonArray.get(i))
						.getString("emp_name"));
				commentsObject.setDate(((JSONObject) jsonArray.get(i))
						.getString("designation"));
				commentsObject.setSubject(((JSONObject) jsonArray.get(i))
						.getString("department"));
				commentsObject.setBody(((JSONObject) jsonArray.get(i))
						.getString("locn_desc"));
				commentsObject.setReply(((JSONObject) jsonArray.get(i))
						.getString("email"));
				commentsObject.setAttachment(((JSONObject) jsonArray.get(i))
						.getString("comment"));
				commentsObject.setStatus(((JSONObject) jsonArray.get(i))
						.getString("commented_on"));
				arrayList.add(commentsObject);
			}
			return arrayList;
		} catch (Exception e) {
			Log.e("ServiceInterface-getComments", e.toString());
		}
		return null;
	}

	public ArrayList getWhatsNew() {
		methodName = "getWhatsNew";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());
			arrayList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				WhatsNewObject whatsNewItem = new WhatsNewObject();
				whatsNewItem.setTitle(((JSONObject) jsonArray.get(i))
						.getString("title"));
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

	public ArrayList searchEmployeeForEmail(String email) {
		methodName = "searchEmployeeForEmail";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h strEmail = new h();
		strEmail.a("str");
		strEmail.b((Object) email);
		strEmail.a(String.class);
		request.a(strEmail);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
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

	public ArrayList getBreakingNews() {
		methodName = "getBreakingNews";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());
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

	public ArrayList getUtilitySubItems(String item) {
		methodName = "getUtilitySubItems";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h empno = new h();
		empno.a("empno");
		empno.b((Object) ApplicationGlobalData.getEmpNo());
		empno.a(String.class);
		request.a(empno);
		h password = new h();
		password.a("password");
		password.b((Object) ApplicationGlobalData.getPassword());
		password.a(String.class);
		request.a(password);
		h property = new h();
		property.a("title");
		property.b((Object) item);
		property.a(String.class);
		request.a(property);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList = null;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());
			if (jsonArray != null && jsonArray.length() > 0) {
				arrayList = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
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

	public ArrayList getBirthdays() {
		methodName = "getBirtdays";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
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

	public String[] getLatestSalary(String empNo) {
		methodName = "getLatestSalary";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h empno = new h();
		empno.a("empno");
		empno.b((Object) empNo);
		empno.a(String.class);
		request.a(empno);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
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

	public ArrayList getContactUs() {
		methodName = "getContactUs";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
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

	public String[] getCityForSodexoDir(String state) {
		methodName = "getCityForSodexoDir";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h stateprop = new h();
		stateprop.a("state");
		stateprop.b((Object) state);
		stateprop.a(String.class);
		request.a(stateprop);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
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

	public ArrayList getHodList() {
		methodName = "getHODList";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());						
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

	public ArrayList getHolidayList(String locnCode) {
		methodName = "getHolidayList";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h locncode = new h();
		locncode.a("locn_code");
		locncode.b((Object) locnCode);
		locncode.a(String.class);
		request.a(locncode);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());						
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

	public ArrayList getUtilityItems() {
		methodName = "getUtilityItems";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h empno = new h();
		empno.a("empno");
		empno.b((Object) ApplicationGlobalData.getEmpNo());
		empno.a(String.class);
		request.a(empno);
		h password = new h();
		password.a("password");
		password.b((Object) ApplicationGlobalData.getPassword());
		password.a(String.class);
		request.a(password);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList = null;
			httpTransport.a(soapAction, envelope);			
			JSONArray jsonArray = new JSONArray(envelope.a().toString());
			if (jsonArray != null && jsonArray.length() > 0) {
				arrayList = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					UtilitiesObject item = new UtilitiesObject(
							((JSONObject) jsonArray.get(i)).getString("name"),
							org.a.a.a.a((((JSONObject) jsonArray.get(i)).getString("img_bytes"))), -1, 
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

	public String[] getZonesForNominatedHospitals(String state) {
		methodName = "getZonesForNominatedHospitals";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h stateprop = new h();
		stateprop.a("state");
		stateprop.b((Object) state);
		stateprop.a(String.class);
		request.a(stateprop);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);			
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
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

	public String[] getStatesForNominatedHospitals() {
		methodName = "getStatesForNominatedHospitals";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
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

	public String[] extractTextFromPdf(String pdfPath) {
		methodName = "extractTextFromPdf";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h path = new h();
		path.a("pdfPath");
		path.b((Object) pdfPath);
		path.a(String.class);
		request.a(path);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
			final String[] TEXT_LINES = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {				
				TEXT_LINES[i] = jsonArray.getString(i);
			}			
			return TEXT_LINES;			
		} catch (Exception e) {			
			final String[] TEXT_LINES = new String[1];
			TEXT_LINES[0] = "SERVER_ERROR";
			Log.e("ServiceInterface - extractTextFromPdf", e.toString());
			return TEXT_LINES;
		}
	}

	public byte[] getDirImage(String designation) {
		methodName = "getDirImage";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h empno = new h();
		empno.a("empno");
		empno.b((Object) ApplicationGlobalData.getEmpNo());
		empno.a(String.class);
		request.a(empno);
		h password = new h();
		password.a("password");
		password.b((Object) ApplicationGlobalData.getPassword());
		password.a(String.class);
		request.a(password);
		h des = new h();
		des.a("designation");
		des.b((Object) designation);
		des.a(String.class);
		request.a(des);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);
			return org.a.a.a.a(envelope.a().toString());
		} catch (Exception e) {
			Log.e("ServiceInterface - getDirImage", e.toString());
		}
		return null;
	}

	public String[] getStatesForSodexoDir() {
		methodName = "getStatesForSodexoDir";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());			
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

	public ArrayList getLocations() {
		methodName = "getLocations";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h empno = new h();
		empno.a("empno");
		empno.b((Object) ApplicationGlobalData.getEmpNo());
		empno.a(String.class);
		request.a(empno);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());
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

	public byte[] getThumbnailImage(String docid) {
		methodName = "getThumbnailImage";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h empno = new h();
		empno.a("empno");
		empno.b((Object) ApplicationGlobalData.getEmpNo());
		empno.a(String.class);
		request.a(empno);
		h password = new h();
		password.a("password");
		password.b((Object) ApplicationGlobalData.getPassword());
		password.a(String.class);
		request.a(password);
		h id = new h();
		id.a("docid");
		id.b((Object) docid);
		id.a(String.class);
		request.a(id);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			httpTransport.a(soapAction, envelope);
			return org.a.a.a.a(envelope.a().toString());
		} catch (Exception e) {
			Log.e("ServiceInterface - getThumbnailImage", e.toString());
		}
		return null;
	}

	public String getDocName(String docId) {
		methodName = "getDocName";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		h empno = new h();
		empno.a("empno");
		empno.b((Object) ApplicationGlobalData.getEmpNo());
		empno.a(String.class);
		request.a(empno);
		h password = new h();
		password.a("password");
		password.b((Object) ApplicationGlobalData.getPassword());
		password.a(String.class);
		request.a(password);
		h id = new h();
		id.a("docid");
		id.b((Object) docId);
		id.a(String.class);
		request.a(id);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			String name = null;
			httpTransport.a(soapAction, envelope);			
			name = envelope.a().toString();
			return name;
		} catch (Exception e) {
			Log.e("ServiceInterface - getDocName", e.toString());
		}
		return null;
	}

	public ArrayList getEmergencyContacts() {
		methodName = "getEmergencyContacts";
		soapAction = namespace + methodName;
		i request = new i(namespace, methodName);
		k envelope = new k(110);
		envelope.p = true;
		envelope.a(request);
		org.b.b.a httpTransport = new org.b.b.a(serviceUrl);
		try {
			ArrayList arrayList;
			httpTransport.a(soapAction, envelope);
			JSONArray jsonArray = new JSONArray(envelope.a().toString());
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
