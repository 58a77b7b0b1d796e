/*
 * Turns server JSON text into app values. parseHasMore reads a paging flag, and parseComments
 * appends Comment objects to a list the caller supplies. Both need the top-level "result" to equal
 * "ok". Both catch JSONException and report failure by returning false, so callers must check the
 * boolean.
 */
package com.rallalix.puzzlemianshiti.c;

import com.FLLibrary.AppLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 用来解析网络数据
 */
public class DataParser {
	private static final String TAG = "PaserDataManager";
	
	/**
     * 用来解析是否有更多数据
     *
     * @param str 从服务器端获取到的字符串
     * @return 是否有更多数据
     */
	public boolean parseHasMore(String str) {
		boolean hasMore = false;
		
		try {
			AppLog.debug(TAG, "解析HasMore"+str);

            JSONObject jsonObj = new JSONObject(str);
            String result = jsonObj.getString("result");
            AppLog.debug(TAG, "解析result"+result);
            // A "result" other than "ok", or a missing "result" or "hasmore" key (a
            // JSONException), leaves hasMore false.
            if("ok".equals(result)){
            	
            	   String hasmore = jsonObj.getString("hasmore");
                   AppLog.debug(TAG,"解析hasmore1="+hasmore);
                   AppLog.debug(TAG,"解析hasmore2="+"true".equals(hasmore));
                   
                   if ("true".equals(hasmore)) {
					
                	   hasMore = true;
                	   // The expression inside the log assigns hasMore again. It stays true
                	   // because this branch only runs when hasmore equals "true".
                	   AppLog.debug(TAG,"返回true"+(hasMore = true&&"true".equals(hasmore)));
				}
            }
		} catch (JSONException e) {
			AppLog.debug(TAG, "从catch返回");
		}
		return hasMore;
	}
	
	
	
	/**
     * 将获取到的消息转换成列表对象
     * @param comments 存放解析结果的列表
     * @param str 待转换的String对象
     * @return 是否解析成功
     */
	public boolean parseComments(List<Comment> comments, String str) {
		
        boolean isSuccess = false;
        try {
            JSONObject jsonObj = new JSONObject(str);
            String result = jsonObj.getString("result");
            if(!"ok".equals(result)){
                return isSuccess;
            }

            // Comments are appended in array order to the existing list, which is not cleared
            // first.
            JSONArray jsonCommentList = jsonObj.getJSONArray("clist");
            AppLog.error(TAG, result);
            for (int i = 0; i < jsonCommentList.length(); i++) {
                JSONObject jsonComment = (JSONObject) jsonCommentList.opt(i);
                Comment comment = new Comment();
                comment.setCommentId(jsonComment.getInt("id"));
                comment.setCreateTime(jsonComment.getString("pubtime"));
                comment.setUserName(jsonComment.getString("pubuser"));

                //2:rejected
                int status = jsonComment.getInt("status");

                // The raw status is stored as the type, and CommentListAdapter treats type 2 as a
                // blocked comment.
                comment.setType(status);

                comment.setContent(jsonComment.getString("content"));
                comment.setImageUrl(jsonComment.getString("userhead"));
                comments.add(comment);
            }
            // This is reached only if every element parsed. If, say, the third of three elements
            // lacks "content", the first two remain appended and the method still returns false.
            isSuccess = true;
        } catch (JSONException e) {
            AppLog.error(TAG, "解析JsontoComment失败", e);
        }
        return isSuccess;
    }
	
	
}
