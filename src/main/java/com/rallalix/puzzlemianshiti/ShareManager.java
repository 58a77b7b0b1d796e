/*
 * Builds a topic share and hands it to a social-share service kept in one static field, shared by
 * every instance and by ShareListener. share composes the target URL and body, picks one of two
 * text variants at random, registers the QQ, QZone and Weixin handlers, and sets one content
 * object per platform. It then installs a fresh ShareListener and opens the share panel. The
 * result comes back through that listener, which may call sendState to report the share on a
 * background StateSender thread.
 */
package com.rallalix.puzzlemianshiti;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.rallalix.puzzlemianshiti.d.Topic;
import com.rallalix.puzzlemianshiti.util.AppUtils;

public class ShareManager {

   /**
    * This is rebuilt on every share call as the test_url string followed by the id, udid and os
    * query parameters.
    */
   private  StringBuffer shareUrl;
   private  Topic question;
   private  StringBuffer shareBody;
   private  StringBuffer shareText;
   private static final String TAG = "SharePubSecond";

   /**
    * Because this is static, all ShareManager instances and ShareListener work on one service and
    * one config. Handlers and listeners set by one instance therefore apply to all of them.
    */
   static final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.rallalix.IntellectualQuestion");

   /**
    * This is package-private so ShareListener can choose a reward dialog by the activity's type
    * and build report URLs from it.
    */
   Activity activity;
    public ShareManager(Activity activity) {
        this.activity = activity;
        // Each instance installs a QZone SSO handler on the shared config when it is constructed,
        // before any share call.
        socialService.getConfig().setSsoHandler(new QZoneSsoHandler(activity,activity.getResources().getString(R.string.qq_id),activity.getResources().getString(R.string.qq_key)));

    }
    /**
     * This needs no instance, so it can run before any ShareManager exists; it touches only the
     * shared config.
     */
    public static void  configurePlatforms(){
        socialService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE);
    }
    private void addWeixinHandlers() {
        UMWXHandler wxHandler = new UMWXHandler(activity,activity.getResources().getString(R.string.weixin_id),activity.getResources().getString(R.string.weixin_secret));
        wxHandler.addToSocialSDK();

        UMWXHandler wxCircleHandler = new UMWXHandler(activity,activity.getResources().getString(R.string.weixin_id),activity.getResources().getString(R.string.weixin_secret));
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }
    private void addQqHandlers() {
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,activity.getResources().getString(R.string.qq_id),activity.getResources().getString(R.string.qq_key));
        // This reads shareUrl, so it may run only after share has built the URL; called earlier,
        // it would throw on the null buffer.
        qqSsoHandler.setTargetUrl(shareUrl.toString());
        qqSsoHandler.addToSocialSDK();

        QZoneSsoHandler zoneSsoHandler = new QZoneSsoHandler(activity,activity.getResources().getString(R.string.qq_id),activity.getResources().getString(R.string.qq_key));
        zoneSsoHandler.addToSocialSDK();
    }
    /**
     * shareContent 1 picks variant 1 and any other value picks variant 2. Status 2 wins whether or
     * not the analysis was read. Statuses 0, 1 and 3 with the analysis read pick the after-analysis
     * texts, and with it unread the texts split by status. Any other pair returns null.
     */
    public   String getShareText(int shareContent,Topic question){
        String share=null;
        // As a side effect this also records the topic in this.question, just as share does.
        this.question = question;
        if (question.getStatus() == 2) {
            if(shareContent == 1){
                share=activity.getResources().getString(R.string.share_content_on_right_state_1);
            }else{
                share=activity.getResources().getString(R.string.share_content_on_right_state_2);
            }
        } else if (((question.getStatus() == 0) || (question.getStatus() == 3)||(question.getStatus() == 1)) && (question.getAnalysisRead() == 1)) {

            if(shareContent == 1){
                share=activity.getResources().getString(R.string.share_content_after_reading_analysis_1);
            }else{
                share=activity.getResources().getString(R.string.share_content_after_reading_analysis_2);
            }
        }else if(((question.getStatus() == 0) || (question.getStatus() == 3))&& (question.getAnalysisRead() == 0)){
            if(shareContent == 1){
                share=activity.getResources().getString(R.string.share_content_before_reading_analysis_on_skip_state_1);
            }else{
                share=activity.getResources().getString(R.string.share_content_before_reading_analysis_on_skip_state_2);
            }

        }else if((question.getStatus() == 1)&& (question.getAnalysisRead() == 0)){
            if(shareContent == 1){
                share=activity.getResources().getString(R.string.share_content_before_reading_analysis_on_wrong_state_1);
            }else{
                share=activity.getResources().getString(R.string.share_content_before_reading_analysis_on_wrong_state_2);
            }
        }
        return share;
    }


    public  void share(Topic question) {
        this.question = question;
        shareUrl = new StringBuffer();
        shareUrl.append(activity.getResources().getString(R.string.test_url));

        shareUrl.append("id="+question.getTopicId()+"&udid="+AppUtils.getUdid(activity)+"&os="+"android");
        // Math.random() lies in [0, 1), so doubling and truncating gives 0 or 1, and adding 1
        // gives 1 or 2. For example, 0.73 becomes 1.46, then 1, then 2, which selects the _2
        // texts.
        int shareContent=(int)(Math.random()*2)+1;
        String sharetitle = getShareText(shareContent,question);

        shareText = new StringBuffer();
        shareBody = new StringBuffer();
        String title = question.getText();
        // Texts of 20 or more characters are cut to their first 20 and given a six-dot suffix. A
        // 25-character question becomes 20 characters plus "......", while a 19-character one is
        // kept whole.
        if(title.length() >= 20){
            title = title.substring(0,20) + "......";
        }

        shareText.append(sharetitle).append(title).append(shareUrl);
        shareBody.append(title).append(shareUrl);
        Log.e(TAG,"urlbuf=" + shareUrl);

        // This must follow the URL construction above, because addQqHandlers sets shareUrl as the
        // QQ target.
        addQqHandlers();
        addWeixinHandlers();

        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        socialService.getConfig().setSsoHandler(new TencentWBSsoHandler());

        // One launcher-icon image object is reused by all four content objects.
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
        UMImage shareImage = new UMImage(activity,bmp);
        // Each platform gets its own content class filled with the same values. The title is the
        // chosen share text, and the body is the possibly shortened question followed by the URL.
        WeiXinShareContent wxcontent = new WeiXinShareContent();
        wxcontent.setShareContent(shareBody.toString());
        wxcontent.setTitle(sharetitle);
        wxcontent.setTargetUrl(shareUrl.toString());
        wxcontent.setShareMedia(shareImage);

        socialService.setShareMedia(wxcontent);


        CircleShareContent circleContent = new CircleShareContent();
        circleContent.setShareContent(shareBody.toString());
        circleContent.setTitle(sharetitle);

        circleContent.setShareMedia(shareImage);
        circleContent.setTargetUrl(shareUrl.toString());
        socialService.setShareMedia(circleContent);

        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(shareBody.toString());
        qzone.setTargetUrl(shareUrl.toString());
        qzone.setTitle(sharetitle);
        qzone.setShareMedia(shareImage);
        socialService.setShareMedia(qzone);

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(shareBody.toString());
        qqShareContent.setTitle(sharetitle);
        qqShareContent.setShareMedia(shareImage);
        qqShareContent.setTargetUrl(shareUrl.toString());
        socialService.setShareMedia(qqShareContent);
        // Each call registers its own listener in place of any earlier one, and ShareListener
        // clears it once the result has come.
        socialService.getConfig().cleanListeners();
        socialService.getConfig().registerListener(new ShareListener(this,question));
        // The outcome arrives later in ShareListener.onComplete, not as a return value here.
        socialService.openShare(activity, false);
    }

    /**
     * This returns at once. StateSender issues the GET on its own thread and only closes the
     * response, so a failure there is just logged.
     */
    public  void sendState(String url) {
        new StateSender(this,url).start();
    }

}
