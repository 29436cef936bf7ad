/*
 * Wraps each operation of one SOAP 1.1 web service as a blocking Java method. Every public method
 * builds a request named after the remote operation, adds the employee number and password from
 * ApplicationGlobalData and then its own arguments, sends it through a new HttpTransportSE, and
 * reads the single response value as text. List methods parse that text as a JSON array and map
 * each row onto a model object. Boolean methods succeed only when the text is exactly true, and
 * getAttachmentPart turns base64 text into bytes. Every exception is logged and replaced by null
 * or false, and the methodName and soapAction fields are the only state kept between calls.
 */
package com.cydavex.eilandroidapplications.sqms.Services;

import android.util.Log;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.objects.AttachmentObject;
import com.cydavex.eilandroidapplications.sqms.Objects.AppState;
import com.cydavex.eilandroidapplications.sqms.Objects.CommentObject;
import com.cydavex.eilandroidapplications.sqms.Objects.DropDownObject;
import com.cydavex.eilandroidapplications.sqms.Objects.EmployeeObject;
import com.cydavex.eilandroidapplications.sqms.Objects.JobLeadObject;
import com.cydavex.eilandroidapplications.sqms.Objects.Query;
import com.cydavex.eilandroidapplications.sqms.Objects.Role;

import java.util.ArrayList;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * No method depends on another having run first. Every request carries the employee number and
 * password, so ApplicationGlobalData must already hold them when any method is called. Callers
 * learn of a failure only through a null or false return value, because no exception leaves any
 * method.
 */
public class SiteQueryService {
	
	/**
	 * Every request goes to this one endpoint. The operation that runs is selected by the SOAP
	 * action and the request element name, not by the address.
	 */
	private final String serviceUrl = "http://www3.queryportal.example/webservice/SiteQuerryWebService.asmx";
	/**
	 * The namespace of each request element. Every soapAction string is built as this namespace
	 * followed by the operation name, so changing one without the other makes the action and the
	 * element disagree.
	 */
	private final String namespaceUri = "http://tempuri.org/";
	/**
	 * Set at the start of every public method, before the request object is built. After a call it
	 * holds the operation name of whichever method ran last on this instance.
	 */
	private String methodName = null;
	/**
	 * Read back through this.soapAction when the request is sent, not from a local variable. Its
	 * value at that moment decides which action header goes out, and each method assigns it before
	 * building its request.
	 */
	private String soapAction = null;
	/**
	 * Fetches the current employee's roles, capped at the AppState page size, and returns one Role
	 * per row built from code, desc and job_nos in server order. An empty JSON array gives an
	 * empty list. Any failure gives null instead of a partial list, including a row with a missing
	 * key.
	 */
	public ArrayList getRoles() {
		ArrayList emplst=null;
		methodName="getRoles";
		soapAction="http://tempuri.org/getRoles";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam4 = new PropertyInfo();
		propParam4.setName("max");
	    // The page size serves as the row cap. It is typed as Integer so the serializer writes it
	    // as an integer element and not as text.
	    propParam4.setValue(AppState.getPageSize());
	    propParam4.setType(Integer.class);
	    request.addProperty(propParam4);
	    
	    // SOAP 1.1 with dotNet set to true makes ksoap2 encode the request in the form an ASP.NET
	    // web service reads. The same envelope object later holds the parsed response, so it
	    // cannot be shared between calls.
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    // A new transport is created for every call, so no connection object is reused between
	    // methods. The only thing held across calls is the pair of operation fields.
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      // Blocks until the HTTP exchange completes. On Android this must run off the main
	      // thread: there the platform throws NetworkOnMainThreadException, which the catch below
	      // turns into a null result.
	      aht.call(this.soapAction, soapEnvelope);
	      // getResponse returns the operation's single result, and its text form must be a JSON
	      // array. A reply that is not JSON, such as a plain message string, makes the JSONArray
	      // constructor throw and the method return null.
	      JSONArray json = new JSONArray(soapEnvelope.getResponse().toString());
	      emplst = new ArrayList();
	      for (int j = 0; j < json.length(); j++) {
	    	JSONObject row = json.getJSONObject(j);
	        // getString throws when a key is absent. If the third of five rows lacks job_nos, the
	        // whole method returns null, not the two roles already added.
	        Role rls=new Role(row.getString("code"),row.getString("desc"),row.getString("job_nos"));
	        emplst.add(rls);
	      }
	    } catch (Exception e) {
	      
	      // The logged exception text is the only record of what failed. Null is returned for
	      // network, server and parse errors alike.
	      Log.e("ServiceInterface - getRoles", e.toString());
	      emplst=null;
	    }
	    
		return emplst;
	}
	
	/**
	 * Lists the attachments of query qid as AttachmentObject values built from name, size and
	 * date. Unlike getRoles, an empty array is turned into null, so null here means either no
	 * attachments or a failure.
	 */
	public ArrayList getCallerAttachDetails(String qid) {
		ArrayList attachlst=null;
		methodName="getCallerAttachDetails";
		soapAction="http://tempuri.org/getCallerAttachDetails";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam4 = new PropertyInfo();
		propParam4.setName("qid");
	    propParam4.setValue(qid);
	    propParam4.setType(String.class);
	    request.addProperty(propParam4);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.getResponse().toString());
	      
	      attachlst = new ArrayList();
	      // With three rows the list gets three objects in server order. With zero rows the else
	      // branch discards the new list and returns null.
	      if(json!=null && json.length()>0) {
	    	  for (int j = 0; j < json.length(); j++) {
	    		JSONObject row = json.getJSONObject(j);
	    		AttachmentObject obj = new AttachmentObject(row.getString("name"),row.getString("size"),row.getString("date"));
	    		attachlst.add(obj);
	    	  }
	      } else {
	    	  attachlst=null;
	      }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getCallerAttachDetails", e.toString());
	      attachlst=null;
	    }
	    
		return attachlst;
	}
	
	/**
	 * Returns JobLeadObject entries for one job and unit, each built from empno, name, email and
	 * role. An empty array gives an empty list, and any exception gives null.
	 */
	public ArrayList getJobLeads(String jobno,String unitno) {
		ArrayList attachlst=null;
		methodName="getJobLeads";
		soapAction="http://tempuri.org/getJobLeads";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    // jobno and unitno are passed through unchanged as strings. No check is made here for null
	    // or empty values before they are sent.
	    PropertyInfo propParam4 = new PropertyInfo();
		propParam4.setName("jobno");
	    propParam4.setValue(jobno);
	    propParam4.setType(String.class);
	    request.addProperty(propParam4);
	    
	    PropertyInfo propParam5 = new PropertyInfo();
		propParam5.setName("unitno");
	    propParam5.setValue(unitno);
	    propParam5.setType(String.class);
	    request.addProperty(propParam5);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.getResponse().toString());
	      
	      attachlst = new ArrayList();
	      for (int j = 0; j < json.length(); j++) {
    		JSONObject row = json.getJSONObject(j);
    		JobLeadObject obj = new JobLeadObject(row.getString("empno"),row.getString("name"),row.getString("email"),row.getString("role"));
    		attachlst.add(obj);
    	  }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getJobLeads", e.toString());
	      attachlst=null;
	    }
	    
		return attachlst;
	}
	
	
	/**
	 * Sends the resolution of query qid, with an attachment file name, the caller's role and a
	 * description. The employee name is taken from global data, not from a parameter. Returns true
	 * only when the reply text equals true exactly. A reply of True or false, a blank reply, or
	 * any exception all give false.
	 */
	public boolean resolveQueryRCM(String qid,String filename,String role,String desc) {
		boolean reptrn=false;
		methodName="resolveQueryRCM";
		soapAction="http://tempuri.org/resolveQueryRCM";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam4 = new PropertyInfo();
		propParam4.setName("qid");
	    propParam4.setValue(qid);
	    propParam4.setType(String.class);
	    request.addProperty(propParam4);
	    
	    PropertyInfo propParam5 = new PropertyInfo();
		propParam5.setName("filename");
	    propParam5.setValue(filename);
	    propParam5.setType(String.class);
	    request.addProperty(propParam5);
	    
	    PropertyInfo propParam6 = new PropertyInfo();
		// The employee name travels under the key name. It comes from ApplicationGlobalData, so it
		// reflects whoever is logged in when the call is made.
		propParam6.setName("name");
	    propParam6.setValue(ApplicationGlobalData.getEmployeeName());
	    propParam6.setType(String.class);
	    request.addProperty(propParam6);
	    
	    PropertyInfo propParam7 = new PropertyInfo();
		propParam7.setName("role");
	    propParam7.setValue(role);
	    propParam7.setType(String.class);
	    request.addProperty(propParam7);
	    
	    PropertyInfo propParam8 = new PropertyInfo();
		propParam8.setName("desc");
	    propParam8.setValue(desc);
	    propParam8.setType(String.class);
	    request.addProperty(propParam8);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      String json = soapEnvelope.getResponse().toString();
	      
	      // equals is case-sensitive and does not trim, so a reply of " true" or TRUE counts as
	      // failure.
	      if(json.equals("true")) {
	    	  reptrn=true;
	      }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - resolveQueryRCM", e.toString());
		  reptrn=false;
	    }
	    
		return reptrn;
	}
	
	/**
	 * Creates a new query. It sends twelve properties: the two credentials followed by the ten
	 * caller-supplied strings in parameter order. Returns true only on an exact true reply and
	 * false on any other reply or exception.
	 */
	public boolean insertQuery(String jobno,String unitno,String filename,String role,String cat,String subcat,String sub,String desc,String forward_list,String forward_email) {
		boolean reptrn=false;
		methodName="insertQuery";
		soapAction="http://tempuri.org/insertQuery";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam3 = new PropertyInfo();
		propParam3.setName("jobno");
	    propParam3.setValue(jobno);
	    propParam3.setType(String.class);
	    request.addProperty(propParam3);
	    
	    PropertyInfo propParam4 = new PropertyInfo();
		propParam4.setName("unitno");
	    propParam4.setValue(unitno);
	    propParam4.setType(String.class);
	    request.addProperty(propParam4);
	    
	    // Keys must match the service's parameter names. This one is spelled filename, but
	    // uploadFile and deleteFile use fileName with a capital N.
	    PropertyInfo propParam5 = new PropertyInfo();
		propParam5.setName("filename");
	    propParam5.setValue(filename);
	    propParam5.setType(String.class);
	    request.addProperty(propParam5);
	    
	    PropertyInfo propParam6 = new PropertyInfo();
		propParam6.setName("role");
	    propParam6.setValue(role);
	    propParam6.setType(String.class);
	    request.addProperty(propParam6);
	    
	    PropertyInfo propParam7 = new PropertyInfo();
		propParam7.setName("cat");
	    propParam7.setValue(cat);
	    propParam7.setType(String.class);
	    request.addProperty(propParam7);
	    
	    PropertyInfo propParam8 = new PropertyInfo();
		propParam8.setName("subcat");
	    propParam8.setValue(subcat);
	    propParam8.setType(String.class);
	    request.addProperty(propParam8);
	    
	    PropertyInfo propParam9 = new PropertyInfo();
		propParam9.setName("sub");
	    propParam9.setValue(sub);
	    propParam9.setType(String.class);
	    request.addProperty(propParam9);
	    
	    PropertyInfo propParam10 = new PropertyInfo();
		propParam10.setName("desc");
	    propParam10.setValue(desc);
	    propParam10.setType(String.class);
	    request.addProperty(propParam10);
	    
	    // forward_list and forward_email are sent exactly as the caller built them. This method
	    // does not split, check or reformat them.
	    PropertyInfo propParam11 = new PropertyInfo();
		propParam11.setName("forward_list");
	    propParam11.setValue(forward_list);
	    propParam11.setType(String.class);
	    request.addProperty(propParam11);
	    
	    PropertyInfo propParam12 = new PropertyInfo();
		propParam12.setName("forward_email");
	    propParam12.setValue(forward_email);
	    propParam12.setType(String.class);
	    request.addProperty(propParam12);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      String json = soapEnvelope.getResponse().toString();
	      
	      if(json.equals("true")) {
	    	  reptrn=true;
	      }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - insertQuery", e.toString());
		  reptrn=false;
	    }
	    
		return reptrn;
	}
	
	/**
	 * Sends a whole file as one base64-encoded byte array under the given name, in a single
	 * request with no chunking. The same exact-true rule as the other boolean methods decides the
	 * result.
	 */
	public boolean uploadFile(byte[] fstream,String filename) {
		boolean reptrn=false;
		methodName="UploadFile";
		soapAction="http://tempuri.org/UploadFile";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam3 = new PropertyInfo();
		propParam3.setName("fstream");
	    propParam3.setValue(fstream);
	    // BYTE_ARRAY_CLASS marks the value as byte[] so that the marshal registered below handles
	    // it. Base64 grows the payload by four characters for every three bytes, so a 3000-byte
	    // file is sent as 4000 characters.
	    propParam3.setType(MarshalBase64.BYTE_ARRAY_CLASS);
	    request.addProperty(propParam3);
	    
	    PropertyInfo propParam4 = new PropertyInfo();
		// The key here is fileName, not filename as in insertQuery and resolveQueryRCM.
		propParam4.setName("fileName");
	    propParam4.setValue(filename);
	    propParam4.setType(String.class);
	    request.addProperty(propParam4);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    // MarshalBase64 lets the envelope serialize a byte[] as base64 text. It must be registered
	    // on this envelope before aht.call writes the request. The other methods skip it because
	    // they send no bytes.
	    new MarshalBase64().register(soapEnvelope);
	    soapEnvelope.setOutputSoapObject(request);
	    
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      String json = soapEnvelope.getResponse().toString();
	      
	      if(json.equals("true")) {
	    	  reptrn=true;
	      }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - UploadFile", e.toString());
		  reptrn=false;
	    }
	    
		return reptrn;
	}
	
	/**
	 * Asks the service to delete a file by name. Returns true only when the reply is exactly true,
	 * and false on any other reply or on an exception.
	 */
	public boolean deleteFile(String fileName) {
		boolean reptrn=false;
		methodName="deleteFile";
		soapAction="http://tempuri.org/deleteFile";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam3 = new PropertyInfo();
		propParam3.setName("fileName");
	    propParam3.setValue(fileName);
	    propParam3.setType(String.class);
	    request.addProperty(propParam3);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      String json = soapEnvelope.getResponse().toString();
	      
	      if(json.equals("true")) {
	    	  reptrn=true;
	      }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - deleteFile", e.toString());
		  reptrn=false;
	    }
	    
		return reptrn;
	}
			
	/**
	 * Fetches one piece of a stored file, located by job number, serial number, folder and file
	 * name. part selects the piece and max_part is sent alongside it. Returns the decoded bytes,
	 * or null if the call or the decoding fails, so fetching a file in several pieces takes one
	 * call per piece.
	 */
	public byte[] getAttachmentPart(String jobno,String srno,String hrcdir,String filename,int part,int max_part) {
		byte[] filarry=null;
		methodName="getAttachmentPart";
		soapAction="http://tempuri.org/getAttachmentPart";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam3 = new PropertyInfo();
		propParam3.setName("jobno");
	    propParam3.setValue(jobno);
	    propParam3.setType(String.class);
	    request.addProperty(propParam3);
	    
	    PropertyInfo propParam4 = new PropertyInfo();
		propParam4.setName("srno");
	    propParam4.setValue(srno);
	    propParam4.setType(String.class);
	    request.addProperty(propParam4);
	    
	    PropertyInfo propParam5 = new PropertyInfo();
		// The hrcdir argument is sent under the key folder.
		propParam5.setName("folder");
	    propParam5.setValue(hrcdir);
	    propParam5.setType(String.class);
	    request.addProperty(propParam5);
	    
	    PropertyInfo propParam6 = new PropertyInfo();
		propParam6.setName("filename");
	    propParam6.setValue(filename);
	    propParam6.setType(String.class);
	    request.addProperty(propParam6);
	    
	    PropertyInfo propParam7 = new PropertyInfo();
		propParam7.setName("part");
	    propParam7.setValue(part);
	    propParam7.setType(Integer.class);
	    request.addProperty(propParam7);
	    
	    PropertyInfo propParam8 = new PropertyInfo();
		// The max_part argument is sent under the plural key max_parts.
		propParam8.setName("max_parts");
	    propParam8.setValue(max_part);
	    propParam8.setType(Integer.class);
	    request.addProperty(propParam8);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      // The reply here is base64 text, not JSON, so no JSON parsing is done.
	      String json = soapEnvelope.getResponse().toString();
	      // Decoding maps four characters to three bytes, so a 4000-character reply yields 3000
	      // bytes. Text that is not valid base64 throws, and filarry stays null.
	      filarry = Base64.decode(json);
	      
	    } catch (Exception e) {	      
	      // No reassignment is needed here: filarry is set only after a successful decode, so it
	      // is still null whenever this block runs.
	      Log.e("ServiceInterface - getAttachmentPartgetAttachmentPart", e.toString());
	    }
	    
		return filarry;
	}
	
	/**
	 * Lists the comments of query qid as CommentObject values built from seven keys per row. As in
	 * getCallerAttachDetails, an empty array becomes null, so an empty thread and a failed call
	 * look the same to the caller.
	 */
	public ArrayList getComments(String qid) {
		ArrayList attachlst=null;
		methodName="getComments";
		soapAction="http://tempuri.org/getComments";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam4 = new PropertyInfo();
		propParam4.setName("qid");
	    propParam4.setValue(qid);
	    propParam4.setType(String.class);
	    request.addProperty(propParam4);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.getResponse().toString());
	      
	      attachlst = new ArrayList();
	      if(json!=null && json.length()>0) {
	    	  for (int j = 0; j < json.length(); j++) {
	    		JSONObject row = json.getJSONObject(j);
	    		// attch_name and attch_size must be present on every row, even for a comment
	    		// without a file. If either key is missing, getString throws and the method
	    		// returns null.
	    		CommentObject obj = new CommentObject(row.getString("name"),row.getString("id"),row.getString("role"),row.getString("desc"),row.getString("dt"),row.getString("attch_name"),row.getString("attch_size"));
	    		attachlst.add(obj);
	    	  }
	      } else {
	    	  attachlst=null;
	      }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getComments", e.toString());
	      attachlst=null;
	    }
	    
		return attachlst;
	}
	
	/**
	 * Returns EmployeeObject entries for a job and unit, each built from empno, name, id, email
	 * and loc. An empty array gives an empty list, and any exception gives null.
	 */
	public ArrayList getDealingEnginears(String jobno,String unitno) {
		ArrayList attachlst=null;
		methodName="getDealingEnginears";
		soapAction="http://tempuri.org/getDealingEnginears";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam4 = new PropertyInfo();
		propParam4.setName("jobno");
	    propParam4.setValue(jobno);
	    propParam4.setType(String.class);
	    request.addProperty(propParam4);
	    
	    PropertyInfo propParam5 = new PropertyInfo();
		propParam5.setName("unitno");
	    propParam5.setValue(unitno);
	    propParam5.setType(String.class);
	    request.addProperty(propParam5);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.getResponse().toString());
	      
	      attachlst = new ArrayList();
	      for (int j = 0; j < json.length(); j++) {
    		JSONObject row = json.getJSONObject(j);
    		EmployeeObject obj = new EmployeeObject(row.getString("empno"),row.getString("name"),row.getString("id"),row.getString("email"),row.getString("loc"));
    		attachlst.add(obj);
    	  }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getDealingEnginears", e.toString());
	      attachlst=null;
	    }
	    
		return attachlst;
	}
	
	
	/**
	 * Forwards query qid with a comment, the caller's role, recipient list and emails, the
	 * initiator, job, unit and subject. The employee name is added from global data, making
	 * fourteen properties in all. Returns true only on an exact true reply.
	 */
	public boolean forwardQueryPM(String qid, String query_name, String cmt_desc,String role,String forward_list,String forward_emails,String init_by,String jobno,String unitno,String sub) {
		boolean reptrn=false;
		methodName="forwardQueryPM";
		soapAction="http://tempuri.org/forwardQueryPM";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam4 = new PropertyInfo();
		propParam4.setName("qid");
	    propParam4.setValue(qid);
	    propParam4.setType(String.class);
	    request.addProperty(propParam4);
	    
	    PropertyInfo propParam5 = new PropertyInfo();
		propParam5.setName("query_name");
	    propParam5.setValue(query_name);
	    propParam5.setType(String.class);
	    request.addProperty(propParam5);
	    
	    PropertyInfo propParam6 = new PropertyInfo();
		propParam6.setName("cmt_desc");
	    propParam6.setValue(cmt_desc);
	    propParam6.setType(String.class);
	    request.addProperty(propParam6);
	    
	    // As in resolveQueryRCM, the sender's name comes from ApplicationGlobalData under the key
	    // name, not from an argument.
	    PropertyInfo propParam7 = new PropertyInfo();
		propParam7.setName("name");
	    propParam7.setValue(ApplicationGlobalData.getEmployeeName());
	    propParam7.setType(String.class);
	    request.addProperty(propParam7);
	    
	    PropertyInfo propParam8 = new PropertyInfo();
		propParam8.setName("role");
	    propParam8.setValue(role);
	    propParam8.setType(String.class);
	    request.addProperty(propParam8);
	    
	    PropertyInfo propParam9 = new PropertyInfo();
		propParam9.setName("forward_list");
	    propParam9.setValue(forward_list);
	    propParam9.setType(String.class);
	    request.addProperty(propParam9);
	    
	    // The forward_emails argument is sent under the singular key forward_email, the same key
	    // insertQuery uses.
	    PropertyInfo propParam10 = new PropertyInfo();
		propParam10.setName("forward_email");
	    propParam10.setValue(forward_emails);
	    propParam10.setType(String.class);
	    request.addProperty(propParam10);
	    
	    PropertyInfo propParam11 = new PropertyInfo();
		propParam11.setName("init_by");
	    propParam11.setValue(init_by);
	    propParam11.setType(String.class);
	    request.addProperty(propParam11);
	    
	    PropertyInfo propParam12 = new PropertyInfo();
		propParam12.setName("jobno");
	    propParam12.setValue(jobno);
	    propParam12.setType(String.class);
	    request.addProperty(propParam12);
	    
	    PropertyInfo propParam13 = new PropertyInfo();
		propParam13.setName("unitno");
	    propParam13.setValue(unitno);
	    propParam13.setType(String.class);
	    request.addProperty(propParam13);
	    
	    PropertyInfo propParam14 = new PropertyInfo();
		propParam14.setName("sub");
	    propParam14.setValue(sub);
	    propParam14.setType(String.class);
	    request.addProperty(propParam14);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      String json = soapEnvelope.getResponse().toString();
	      
	      if(json.equals("true")) {
	    	  reptrn=true;
	      }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - forwardQueryPM", e.toString());
		  reptrn=false;
	    }
	    
		return reptrn;
	}
		
	/**
	 * Returns up to page-size query ids for the current role, as an Object array of q_id strings
	 * in server order. An empty reply gives a zero-length array, and any failure gives null.
	 */
	public Object[] getTopQIDs() {
		Object[] qidarry=null;
		methodName="getTopQIDs";
		soapAction="http://tempuri.org/getTopQIDs";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam3 = new PropertyInfo();
		propParam3.setName("max");
	    propParam3.setValue(AppState.getPageSize());
	    propParam3.setType(Integer.class);
	    request.addProperty(propParam3);
	    
	    PropertyInfo propParam4 = new PropertyInfo();
		propParam4.setName("role");
		// Both the role and its code are checked so that getCode is never called on a null role
		// and no null value is sent. When either is missing, the fixed code XXX is sent.
		if(AppState.getCurrentRole()!=null && AppState.getCurrentRole().getCode()!=null) {
			propParam4.setValue(AppState.getCurrentRole().getCode());			
		} else {
			propParam4.setValue("XXX");
		}
	    propParam4.setType(String.class);
	    request.addProperty(propParam4);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.getResponse().toString());
	      
	      // The array is sized from the row count, so three rows give Object[3] holding the three
	      // q_id strings at indexes 0 to 2.
	      qidarry= new Object[json.length()];
	      for (int j = 0; j < json.length(); j++) {
	    	JSONObject row = json.getJSONObject(j);
	    	qidarry[j]=row.getString("q_id");
	      }
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getTopQIDs", e.toString());
		  qidarry=null;
	    }
	    
		return qidarry;
	}
			
	/**
	 * Fetches the category dropdown entries using only the credentials. Each row becomes a
	 * DropDownObject from code and desc. An empty array gives an empty list, and any exception
	 * gives null.
	 */
	public ArrayList getCategory() {
		ArrayList attachlst=null;
		methodName="getCategory";
		soapAction="http://tempuri.org/getCategory";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.getResponse().toString());
	      
	      attachlst = new ArrayList();
	      for (int j = 0; j < json.length(); j++) {
    		JSONObject row = json.getJSONObject(j);
    		DropDownObject obj = new DropDownObject(row.getString("code"),row.getString("desc"));
    		attachlst.add(obj);
    	  }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getCategory", e.toString());
	      attachlst=null;
	    }
	    
		return attachlst;
	}
		
	/**
	 * Same row shape and empty rule as getComments, but calls the getResolutionComment operation.
	 * A reply with no rows gives null, not an empty list.
	 */
	public ArrayList getResolutionComment(String qid) {
		ArrayList attachlst=null;
		methodName="getResolutionComment";
		soapAction="http://tempuri.org/getResolutionComment";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam4 = new PropertyInfo();
		propParam4.setName("qid");
	    propParam4.setValue(qid);
	    propParam4.setType(String.class);
	    request.addProperty(propParam4);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.getResponse().toString());
	      
	      attachlst = new ArrayList();
	      if(json!=null && json.length()>0) {
	    	  for (int j = 0; j < json.length(); j++) {
	    		JSONObject row = json.getJSONObject(j);
	    		CommentObject obj = new CommentObject(row.getString("name"),row.getString("id"),row.getString("role"),row.getString("desc"),row.getString("dt"),row.getString("attch_name"),row.getString("attch_size"));
	    		attachlst.add(obj);
	    	  }
	      } else {
	    	  attachlst=null;
	      }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getComments", e.toString());
	      attachlst=null;
	    }
	    
		return attachlst;
	}
		
	/**
	 * Fetches full Query records for the ids packed into the single string qids. Each record takes
	 * twelve text fields from a row plus a constant true. An empty array gives an empty list, and
	 * any exception gives null.
	 */
	public ArrayList getQuerryDetails(String qids) {
		ArrayList attachlst=null;
		methodName="getQuerryDetails";
		soapAction="http://tempuri.org/getQuerryDetails";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam3 = new PropertyInfo();
		propParam3.setName("qids");
	    propParam3.setValue(qids);
	    propParam3.setType(String.class);
	    request.addProperty(propParam3);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.getResponse().toString());
	      
	      attachlst = new ArrayList();
	      for (int j = 0; j < json.length(); j++) {
	    	JSONObject row = json.getJSONObject(j);
	    	// Arguments must follow the Query constructor order. The keys cl_no through cl_desc
	    	// fill its eighth to twelfth positions, and a missing one voids the whole result.
	    	Query qry = new Query(row.getString("qid"), row.getString("jobno"), row.getString("unitno"), row.getString("cat"),row.getString("subcat"), row.getString("name"), row.getString("status"), row.getString("cl_no"),row.getString("cl_name"),row.getString("cl_dt"),row.getString("cl_sub"),row.getString("cl_desc"),true);
	    	attachlst.add(qry);
    	  }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getQuerryDetails", e.toString());
	      attachlst=null;
	    }
	    
		return attachlst;
	}
		
	/**
	 * A lighter form of getQuerryDetails. Only qid, cat, subcat and status are read from each row,
	 * and the other text positions get empty strings.
	 */
	public ArrayList getQuerryUpdateDetails(String qids) {
		ArrayList attachlst=null;
		methodName="getQuerryUpdateDetails";
		soapAction="http://tempuri.org/getQuerryUpdateDetails";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam3 = new PropertyInfo();
		propParam3.setName("qids");
	    propParam3.setValue(qids);
	    propParam3.setType(String.class);
	    request.addProperty(propParam3);
	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.getResponse().toString());
	      
	      attachlst = new ArrayList();
	      for (int j = 0; j < json.length(); j++) {
	    	JSONObject row = json.getJSONObject(j);
	    	// Empty strings, not nulls, fill the unread positions, so code reading these objects
	    	// gets blank values for jobno, unitno, name and the cl fields.
	    	Query qry = new Query(row.getString("qid"), "", "", row.getString("cat"),row.getString("subcat"), "", row.getString("status"), "", "", "", "", "", true);
	    	attachlst.add(qry);
    	  }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getQuerryUpdateDetails", e.toString());
	      attachlst=null;
	    }
	    
		return attachlst;
	}
	
	/**
	 * Fetches the subcategory dropdown entries for category cat, with the same row shape and
	 * return rules as getCategory.
	 */
	public ArrayList getSubCategory(String cat) {
		ArrayList attachlst=null;
		methodName="getSubCategory";
		soapAction="http://tempuri.org/getSubCategory";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam4 = new PropertyInfo();
		propParam4.setName("cat");
	    propParam4.setValue(cat);
	    propParam4.setType(String.class);
	    request.addProperty(propParam4);
	    	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.getResponse().toString());
	      
	      attachlst = new ArrayList();
	      for (int j = 0; j < json.length(); j++) {
    		JSONObject row = json.getJSONObject(j);
    		DropDownObject obj = new DropDownObject(row.getString("code"),row.getString("desc"));
    		attachlst.add(obj);
    	  }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getSubCategory", e.toString());
	      attachlst=null;
	    }
	    
		return attachlst;
	}
	
	/**
	 * Returns EmployeeObject entries for a job. The row mapping matches getDealingEnginears, but
	 * only the job number is sent, with no unit number.
	 */
	public ArrayList getAreaCoordinators(String jobno) {
		ArrayList attachlst=null;
		methodName="getAreaCoordinators";
		soapAction="http://tempuri.org/getAreaCoordinators";
		SoapObject request=new SoapObject(namespaceUri,methodName);
		PropertyInfo propParam1 = new PropertyInfo();
		propParam1.setName("empno");
	    propParam1.setValue(ApplicationGlobalData.getEmpNo());
	    propParam1.setType(String.class);
	    request.addProperty(propParam1);
	    
	    PropertyInfo propParam2 = new PropertyInfo();
		propParam2.setName("password");
	    propParam2.setValue(ApplicationGlobalData.getPassword());
	    propParam2.setType(String.class);
	    request.addProperty(propParam2);
	    
	    PropertyInfo propParam3 = new PropertyInfo();
		propParam3.setName("jobno");
	    propParam3.setValue(jobno);
	    propParam3.setType(String.class);
	    request.addProperty(propParam3);
	    	    
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet = true;
	    soapEnvelope.setOutputSoapObject(request);
	    HttpTransportSE aht=new HttpTransportSE(serviceUrl);
	    	    
	    try 
	    {
	      aht.call(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.getResponse().toString());
	      
	      attachlst = new ArrayList();
	      for (int j = 0; j < json.length(); j++) {
    		JSONObject row = json.getJSONObject(j);
    		EmployeeObject obj = new EmployeeObject(row.getString("empno"),row.getString("name"),row.getString("id"),row.getString("email"),row.getString("loc"));
    		attachlst.add(obj);
    	  }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getAreaCoordinators", e.toString());
	      attachlst=null;
	    }
	    
		return attachlst;
	}
			
}
