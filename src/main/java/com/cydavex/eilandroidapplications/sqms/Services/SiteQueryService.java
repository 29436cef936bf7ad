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

import org.b.a.g;
import org.b.a.h;
import org.b.a.i;
import org.b.a.k;
import org.json.JSONArray;
import org.json.JSONObject;

public class SiteQueryService {
	
	private final String serviceUrl = "http://www3.queryportal.example/webservice/SiteQuerryWebService.asmx";
	private final String namespaceUri = "http://tempuri.org/";
	private String methodName = null;
	private String soapAction = null;
	public ArrayList getRoles() {
		ArrayList emplst=null;
		methodName="getRoles";
		soapAction="http://tempuri.org/getRoles";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam4 = new h();
		propParam4.a("max");
	    propParam4.b(AppState.getPageSize());
	    propParam4.a(Integer.class);
	    request.a(propParam4);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.a().toString());
	      emplst = new ArrayList();
	      for (int j = 0; j < json.length(); j++) {
	    	JSONObject row = json.getJSONObject(j);
	        Role rls=new Role(row.getString("code"),row.getString("desc"),row.getString("job_nos"));
	        emplst.add(rls);
	      }
	    } catch (Exception e) {
	      
	      Log.e("ServiceInterface - getRoles", e.toString());
	      emplst=null;
	    }
	    
		return emplst;
	}
	
	public ArrayList getCallerAttachDetails(String qid) {
		ArrayList attachlst=null;
		methodName="getCallerAttachDetails";
		soapAction="http://tempuri.org/getCallerAttachDetails";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam4 = new h();
		propParam4.a("qid");
	    propParam4.b(qid);
	    propParam4.a(String.class);
	    request.a(propParam4);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.a().toString());
	      
	      attachlst = new ArrayList();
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
	
	public ArrayList getJobLeads(String jobno,String unitno) {
		ArrayList attachlst=null;
		methodName="getJobLeads";
		soapAction="http://tempuri.org/getJobLeads";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam4 = new h();
		propParam4.a("jobno");
	    propParam4.b(jobno);
	    propParam4.a(String.class);
	    request.a(propParam4);
	    
	    h propParam5 = new h();
		propParam5.a("unitno");
	    propParam5.b(unitno);
	    propParam5.a(String.class);
	    request.a(propParam5);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.a().toString());
	      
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
	
	
	public boolean resolveQueryRCM(String qid,String filename,String role,String desc) {
		boolean reptrn=false;
		methodName="resolveQueryRCM";
		soapAction="http://tempuri.org/resolveQueryRCM";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam4 = new h();
		propParam4.a("qid");
	    propParam4.b(qid);
	    propParam4.a(String.class);
	    request.a(propParam4);
	    
	    h propParam5 = new h();
		propParam5.a("filename");
	    propParam5.b(filename);
	    propParam5.a(String.class);
	    request.a(propParam5);
	    
	    h propParam6 = new h();
		propParam6.a("name");
	    propParam6.b(ApplicationGlobalData.getEmployeeName());
	    propParam6.a(String.class);
	    request.a(propParam6);
	    
	    h propParam7 = new h();
		propParam7.a("role");
	    propParam7.b(role);
	    propParam7.a(String.class);
	    request.a(propParam7);
	    
	    h propParam8 = new h();
		propParam8.a("desc");
	    propParam8.b(desc);
	    propParam8.a(String.class);
	    request.a(propParam8);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      String json = soapEnvelope.a().toString();
	      
	      if(json.equals("true")) {
	    	  reptrn=true;
	      }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - resolveQueryRCM", e.toString());
		  reptrn=false;
	    }
	    
		return reptrn;
	}
	
	public boolean insertQuery(String jobno,String unitno,String filename,String role,String cat,String subcat,String sub,String desc,String forward_list,String forward_email) {
		boolean reptrn=false;
		methodName="insertQuery";
		soapAction="http://tempuri.org/insertQuery";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam3 = new h();
		propParam3.a("jobno");
	    propParam3.b(jobno);
	    propParam3.a(String.class);
	    request.a(propParam3);
	    
	    h propParam4 = new h();
		propParam4.a("unitno");
	    propParam4.b(unitno);
	    propParam4.a(String.class);
	    request.a(propParam4);
	    
	    h propParam5 = new h();
		propParam5.a("filename");
	    propParam5.b(filename);
	    propParam5.a(String.class);
	    request.a(propParam5);
	    
	    h propParam6 = new h();
		propParam6.a("role");
	    propParam6.b(role);
	    propParam6.a(String.class);
	    request.a(propParam6);
	    
	    h propParam7 = new h();
		propParam7.a("cat");
	    propParam7.b(cat);
	    propParam7.a(String.class);
	    request.a(propParam7);
	    
	    h propParam8 = new h();
		propParam8.a("subcat");
	    propParam8.b(subcat);
	    propParam8.a(String.class);
	    request.a(propParam8);
	    
	    h propParam9 = new h();
		propParam9.a("sub");
	    propParam9.b(sub);
	    propParam9.a(String.class);
	    request.a(propParam9);
	    
	    h propParam10 = new h();
		propParam10.a("desc");
	    propParam10.b(desc);
	    propParam10.a(String.class);
	    request.a(propParam10);
	    
	    h propParam11 = new h();
		propParam11.a("forward_list");
	    propParam11.b(forward_list);
	    propParam11.a(String.class);
	    request.a(propParam11);
	    
	    h propParam12 = new h();
		propParam12.a("forward_email");
	    propParam12.b(forward_email);
	    propParam12.a(String.class);
	    request.a(propParam12);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      String json = soapEnvelope.a().toString();
	      
	      if(json.equals("true")) {
	    	  reptrn=true;
	      }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - insertQuery", e.toString());
		  reptrn=false;
	    }
	    
		return reptrn;
	}
	
	public boolean uploadFile(byte[] fstream,String filename) {
		boolean reptrn=false;
		methodName="UploadFile";
		soapAction="http://tempuri.org/UploadFile";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam3 = new h();
		propParam3.a("fstream");
	    propParam3.b(fstream);
	    propParam3.a(g.a_3);
	    request.a(propParam3);
	    
	    h propParam4 = new h();
		propParam4.a("fileName");
	    propParam4.b(filename);
	    propParam4.a(String.class);
	    request.a(propParam4);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    new g().a(soapEnvelope);
	    soapEnvelope.a(request);
	    
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      String json = soapEnvelope.a().toString();
	      
	      if(json.equals("true")) {
	    	  reptrn=true;
	      }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - UploadFile", e.toString());
		  reptrn=false;
	    }
	    
		return reptrn;
	}
	
	public boolean deleteFile(String fileName) {
		boolean reptrn=false;
		methodName="deleteFile";
		soapAction="http://tempuri.org/deleteFile";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam3 = new h();
		propParam3.a("fileName");
	    propParam3.b(fileName);
	    propParam3.a(String.class);
	    request.a(propParam3);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      String json = soapEnvelope.a().toString();
	      
	      if(json.equals("true")) {
	    	  reptrn=true;
	      }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - deleteFile", e.toString());
		  reptrn=false;
	    }
	    
		return reptrn;
	}
			
	public byte[] getAttachmentPart(String jobno,String srno,String hrcdir,String filename,int part,int max_part) {
		byte[] filarry=null;
		methodName="getAttachmentPart";
		soapAction="http://tempuri.org/getAttachmentPart";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam3 = new h();
		propParam3.a("jobno");
	    propParam3.b(jobno);
	    propParam3.a(String.class);
	    request.a(propParam3);
	    
	    h propParam4 = new h();
		propParam4.a("srno");
	    propParam4.b(srno);
	    propParam4.a(String.class);
	    request.a(propParam4);
	    
	    h propParam5 = new h();
		propParam5.a("folder");
	    propParam5.b(hrcdir);
	    propParam5.a(String.class);
	    request.a(propParam5);
	    
	    h propParam6 = new h();
		propParam6.a("filename");
	    propParam6.b(filename);
	    propParam6.a(String.class);
	    request.a(propParam6);
	    
	    h propParam7 = new h();
		propParam7.a("part");
	    propParam7.b(part);
	    propParam7.a(Integer.class);
	    request.a(propParam7);
	    
	    h propParam8 = new h();
		propParam8.a("max_parts");
	    propParam8.b(max_part);
	    propParam8.a(Integer.class);
	    request.a(propParam8);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      String json = soapEnvelope.a().toString();
	      filarry = org.a.a.a.a(json);
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getAttachmentPartgetAttachmentPart", e.toString());
	    }
	    
		return filarry;
	}
	
	public ArrayList getComments(String qid) {
		ArrayList attachlst=null;
		methodName="getComments";
		soapAction="http://tempuri.org/getComments";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam4 = new h();
		propParam4.a("qid");
	    propParam4.b(qid);
	    propParam4.a(String.class);
	    request.a(propParam4);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.a().toString());
	      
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
	
	public ArrayList getDealingEnginears(String jobno,String unitno) {
		ArrayList attachlst=null;
		methodName="getDealingEnginears";
		soapAction="http://tempuri.org/getDealingEnginears";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam4 = new h();
		propParam4.a("jobno");
	    propParam4.b(jobno);
	    propParam4.a(String.class);
	    request.a(propParam4);
	    
	    h propParam5 = new h();
		propParam5.a("unitno");
	    propParam5.b(unitno);
	    propParam5.a(String.class);
	    request.a(propParam5);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.a().toString());
	      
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
	
	
	public boolean forwardQueryPM(String qid, String query_name, String cmt_desc,String role,String forward_list,String forward_emails,String init_by,String jobno,String unitno,String sub) {
		boolean reptrn=false;
		methodName="forwardQueryPM";
		soapAction="http://tempuri.org/forwardQueryPM";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam4 = new h();
		propParam4.a("qid");
	    propParam4.b(qid);
	    propParam4.a(String.class);
	    request.a(propParam4);
	    
	    h propParam5 = new h();
		propParam5.a("query_name");
	    propParam5.b(query_name);
	    propParam5.a(String.class);
	    request.a(propParam5);
	    
	    h propParam6 = new h();
		propParam6.a("cmt_desc");
	    propParam6.b(cmt_desc);
	    propParam6.a(String.class);
	    request.a(propParam6);
	    
	    h propParam7 = new h();
		propParam7.a("name");
	    propParam7.b(ApplicationGlobalData.getEmployeeName());
	    propParam7.a(String.class);
	    request.a(propParam7);
	    
	    h propParam8 = new h();
		propParam8.a("role");
	    propParam8.b(role);
	    propParam8.a(String.class);
	    request.a(propParam8);
	    
	    h propParam9 = new h();
		propParam9.a("forward_list");
	    propParam9.b(forward_list);
	    propParam9.a(String.class);
	    request.a(propParam9);
	    
	    h propParam10 = new h();
		propParam10.a("forward_email");
	    propParam10.b(forward_emails);
	    propParam10.a(String.class);
	    request.a(propParam10);
	    
	    h propParam11 = new h();
		propParam11.a("init_by");
	    propParam11.b(init_by);
	    propParam11.a(String.class);
	    request.a(propParam11);
	    
	    h propParam12 = new h();
		propParam12.a("jobno");
	    propParam12.b(jobno);
	    propParam12.a(String.class);
	    request.a(propParam12);
	    
	    h propParam13 = new h();
		propParam13.a("unitno");
	    propParam13.b(unitno);
	    propParam13.a(String.class);
	    request.a(propParam13);
	    
	    h propParam14 = new h();
		propParam14.a("sub");
	    propParam14.b(sub);
	    propParam14.a(String.class);
	    request.a(propParam14);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      String json = soapEnvelope.a().toString();
	      
	      if(json.equals("true")) {
	    	  reptrn=true;
	      }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - forwardQueryPM", e.toString());
		  reptrn=false;
	    }
	    
		return reptrn;
	}
		
	public Object[] getTopQIDs() {
		Object[] qidarry=null;
		methodName="getTopQIDs";
		soapAction="http://tempuri.org/getTopQIDs";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam3 = new h();
		propParam3.a("max");
	    propParam3.b(AppState.getPageSize());
	    propParam3.a(Integer.class);
	    request.a(propParam3);
	    
	    h propParam4 = new h();
		propParam4.a("role");
		if(AppState.getCurrentRole()!=null && AppState.getCurrentRole().getCode()!=null) {
			propParam4.b(AppState.getCurrentRole().getCode());			
		} else {
			propParam4.b("XXX");
		}
	    propParam4.a(String.class);
	    request.a(propParam4);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.a().toString());
	      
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
			
	public ArrayList getCategory() {
		ArrayList attachlst=null;
		methodName="getCategory";
		soapAction="http://tempuri.org/getCategory";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.a().toString());
	      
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
		
	public ArrayList getResolutionComment(String qid) {
		ArrayList attachlst=null;
		methodName="getResolutionComment";
		soapAction="http://tempuri.org/getResolutionComment";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam4 = new h();
		propParam4.a("qid");
	    propParam4.b(qid);
	    propParam4.a(String.class);
	    request.a(propParam4);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.a().toString());
	      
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
		
	public ArrayList getQuerryDetails(String qids) {
		ArrayList attachlst=null;
		methodName="getQuerryDetails";
		soapAction="http://tempuri.org/getQuerryDetails";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam3 = new h();
		propParam3.a("qids");
	    propParam3.b(qids);
	    propParam3.a(String.class);
	    request.a(propParam3);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.a().toString());
	      
	      attachlst = new ArrayList();
	      for (int j = 0; j < json.length(); j++) {
	    	JSONObject row = json.getJSONObject(j);
	    	Query qry = new Query(row.getString("qid"), row.getString("jobno"), row.getString("unitno"), row.getString("cat"),row.getString("subcat"), row.getString("name"), row.getString("status"), row.getString("cl_no"),row.getString("cl_name"),row.getString("cl_dt"),row.getString("cl_sub"),row.getString("cl_desc"),true);
	    	attachlst.add(qry);
    	  }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getQuerryDetails", e.toString());
	      attachlst=null;
	    }
	    
		return attachlst;
	}
		
	public ArrayList getQuerryUpdateDetails(String qids) {
		ArrayList attachlst=null;
		methodName="getQuerryUpdateDetails";
		soapAction="http://tempuri.org/getQuerryUpdateDetails";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam3 = new h();
		propParam3.a("qids");
	    propParam3.b(qids);
	    propParam3.a(String.class);
	    request.a(propParam3);
	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.a().toString());
	      
	      attachlst = new ArrayList();
	      for (int j = 0; j < json.length(); j++) {
	    	JSONObject row = json.getJSONObject(j);
	    	Query qry = new Query(row.getString("qid"), "", "", row.getString("cat"),row.getString("subcat"), "", row.getString("status"), "", "", "", "", "", true);
	    	attachlst.add(qry);
    	  }
	      
	    } catch (Exception e) {	      
	      Log.e("ServiceInterface - getQuerryUpdateDetails", e.toString());
	      attachlst=null;
	    }
	    
		return attachlst;
	}
	
	public ArrayList getSubCategory(String cat) {
		ArrayList attachlst=null;
		methodName="getSubCategory";
		soapAction="http://tempuri.org/getSubCategory";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam4 = new h();
		propParam4.a("cat");
	    propParam4.b(cat);
	    propParam4.a(String.class);
	    request.a(propParam4);
	    	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.a().toString());
	      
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
	
	public ArrayList getAreaCoordinators(String jobno) {
		ArrayList attachlst=null;
		methodName="getAreaCoordinators";
		soapAction="http://tempuri.org/getAreaCoordinators";
		i request=new i(namespaceUri,methodName);
		h propParam1 = new h();
		propParam1.a("empno");
	    propParam1.b(ApplicationGlobalData.getEmpNo());
	    propParam1.a(String.class);
	    request.a(propParam1);
	    
	    h propParam2 = new h();
		propParam2.a("password");
	    propParam2.b(ApplicationGlobalData.getPassword());
	    propParam2.a(String.class);
	    request.a(propParam2);
	    
	    h propParam3 = new h();
		propParam3.a("jobno");
	    propParam3.b(jobno);
	    propParam3.a(String.class);
	    request.a(propParam3);
	    	    
	    k soapEnvelope = new k(110);
	    soapEnvelope.p = true;
	    soapEnvelope.a(request);
	    org.b.b.a aht=new org.b.b.a(serviceUrl);
	    	    
	    try 
	    {
	      aht.a(this.soapAction, soapEnvelope);
	      JSONArray json = new JSONArray(soapEnvelope.a().toString());
	      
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
