/*
 * Plain data holder for one comment: content, type, id, user name, image URL and creation time,
 * with getters and setters, plus type codes and two endpoint strings. The type starts as
 * TYPE_VIDEO (2) until setType changes it, and neither constructor sets content or type.
 */
package com.rallalix.puzzlemianshiti.c;

public class Comment {
    //评论内容
    private String content;
    //评论类型
    private int type = TYPE_VIDEO;
    /**
     * These are the type codes 0, 1 and 2. setType accepts any int without checking it against
     * them.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;



    private int commentId;
    private String userName;
    private String imageUrl;
    private String createTime;
    public static final String GET_COMMENT_URL = "http://comments.example/Puzzle/GetComment";
    public static final String PUB_COMMENT_URL = "http://comments.example/Puzzle/PubComment";



    private static final String TAG_COMMENT = "Comment";


    public Comment() {
    }

    /**
     * Fills only the four metadata fields, so content stays null and type stays TYPE_VIDEO.
     */
    public Comment(int commentId, String userName, String imageUrl,
                   String createTime) {


        this.commentId = commentId;
        this.userName = userName;
        this.imageUrl = imageUrl;
        this.createTime = createTime;


    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
