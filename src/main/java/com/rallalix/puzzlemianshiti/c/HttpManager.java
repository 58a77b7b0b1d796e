/*
 * Makes blocking HTTP calls, each with a new DefaultHttpClient. httpGet returns the response body
 * cut so that it starts at its first "{", ready to hand to JSONObject. postComment sends one
 * comment as a JSON body and reports whether the server answered with result "ok". Neither method
 * throws: failures are logged, and the caller gets an empty string or false.
 */
package com.rallalix.puzzlemianshiti.c;

import com.FLLibrary.AppLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/*
 * 管理与服务器的连接，包括get和post方式的
 */
public class HttpManager {
	
	private final static String TAG = "HttpManager";

	
	/*
	 * 使用Get方式请求网络数据，返回字符串
	 */
	public String httpGet(String url){

		BufferedReader in = null;
		// Stays empty if the request or the read fails before the body has been collected.
		String result = "";
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpget);
			in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			String NL = System.getProperty("line.separator");
			StringBuffer sb = new StringBuffer("");
			String line = "";
			// readLine drops line terminators, so each line is joined again with the platform
			// separator, including after the last line.
			while ((line = in.readLine()) != null) {
				sb.append(line + NL);
			}
			in.close();
			// The whole body is stored before stripping. If stripToJson throws (no "{" in the
			// body), the catch below leaves this unstripped text as the return value.
			result = sb.toString();
			
			//去掉头文件
			result = stripToJson(result);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the reader on the exception path too. On the normal path it was already
			// closed above, and closing a BufferedReader twice does no harm.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	
	/*
     * 用来往服务器发送评论
     * @param url 连接
     * @param userName 用户名
     * @param comment 评论内容
     * @param userSocial 社会关系
     * @param userHead 用户头像
     * @return 返回是否发表成功
     */
	public boolean postComment(String url,String userName,String comment,
			String userSocial,String userHead) {
		boolean result = false;
        try {
            AppLog.debug(TAG,"postComment->in");
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            JSONObject param = new JSONObject();
            param.put("username", userName);
            // A null social or head value is sent as "", so both keys are always present in the
            // request body.
            if (userSocial == null) {
            	param.put("usersocial", "");
            } else {
            	param.put("usersocial", userSocial);
            }
            
            if (userHead == null) {
            	param.put("userhead", "");
            } else {
            	param.put("userhead", userHead);
            }
            param.put("content", comment);
            AppLog.debug(TAG,param.toString());
            // The body is the JSON text encoded as UTF-8.
            httpPost.setEntity(new StringEntity(param.toString(),
                   "UTF-8"));
            HttpResponse httpResponse=httpClient.execute(httpPost);
            int code = httpResponse.getStatusLine().getStatusCode();
            AppLog.debug(TAG,"code = " + code);
            // A status other than 200 leaves the result false without reading the body. A 200
            // response whose body lacks "result" throws a JSONException, and the last catch maps
            // that to false.
            if(code == 200){
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                JSONObject json = new JSONObject(strResult);
                String getResult = json.getString("result");
                AppLog.debug(TAG,"result = " + getResult + "ok".equals(getResult));
                
                if ("ok".equals(getResult)) {
					
                	result = true;
				} else {
					result = false;
				}
            }
        } catch (ClientProtocolException e) {
            AppLog.error(TAG, "异常1", e);
        } catch (IOException e) {
            AppLog.error(TAG, "异常2", e);
        } catch (Exception e) {
        	AppLog.error(TAG, "异常3", e);
        }
        return result;
    }
	
	// 去掉返回头
	public String stripToJson(String response) {
		// Example: "abc{\"r\":1}\r\n" becomes "{\"r\":1}\n". If there is no "{", indexOf returns
		// -1 and substring throws StringIndexOutOfBoundsException.
		int firstPos = response.indexOf("{");

		response = response.substring(firstPos);

		return response.replace("\r\n", "\n");
	}
	
}
