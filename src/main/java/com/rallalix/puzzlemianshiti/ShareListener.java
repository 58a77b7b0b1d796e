/*
 * Receives the result of one share started by ShareManager.share, which registers it on the static
 * service. On status 200 it reports the share through a URL built for ListType.share, adds the
 * topic's share score to the user's score, and shows a reward dialog chosen by the kind of
 * activity that started the share. Any other status is only logged.
 */
package com.rallalix.puzzlemianshiti;

import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.rallalix.puzzlemianshiti.activity.AnalysisActivity;
import com.rallalix.puzzlemianshiti.activity.DetailedQuestionView;
import com.rallalix.puzzlemianshiti.activity.MainActivity;
import com.rallalix.puzzlemianshiti.d.Topic;
import com.rallalix.puzzlemianshiti.util.AppUtils;
import com.rallalix.puzzlemianshiti.view.ShareSuccessDialog;

class  ShareListener implements SocializeListeners.SnsPostListener {
    final ShareManager shareManager;
    final Topic question;

    ShareListener(ShareManager shareManager, Topic question) {
        this.shareManager = shareManager;
        this.question = question;
    }

    @Override
    public void onStart() {
        Log.e("support", "onStart");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int status, SocializeEntity socializeEntity) {

        // 200 is the only code treated as success; any other code skips the report, the score
        // change and the dialog.
        if(status==200){
            String stateUrl =AppUtils.buildReportUrl(
                    shareManager.activity,question.getTopicId(),
                    AppUtils.ListType.share,MainApp
                            .getInstance().getUserInfo().getUserId());

                        // sendState returns at once, so the score update and the dialog below do
                        // not wait for the report to reach the server.
                        shareManager.sendState(stateUrl);
                        // the share reward is added to the score
                        MainApp.getInstance().getUserInfo().setScore(MainApp.getInstance().getUserInfo().getScore() + question.getShareScore());

            ShareSuccessDialog rewardAlertDialog = null;
            // MainActivity and DetailedQuestionView both return the dialog registered under
            // MainActivity.DialogType.rewardAlertDialog, and it is cast, so each must return a
            // ShareSuccessDialog or null. AnalysisActivity supplies its help dialog, and any other
            // activity gets a new dialog for this topic.
            if(shareManager.activity instanceof MainActivity){
                rewardAlertDialog = (ShareSuccessDialog) ((MainActivity) shareManager.activity)
                        .getDialog(MainActivity.DialogType.rewardAlertDialog);
            }else if(shareManager.activity instanceof DetailedQuestionView){
                rewardAlertDialog = (ShareSuccessDialog) ((DetailedQuestionView) shareManager.activity)
                        .getDialog(MainActivity.DialogType.rewardAlertDialog);
            }else if(shareManager.activity instanceof AnalysisActivity){
                rewardAlertDialog = ((AnalysisActivity) shareManager.activity).getHelpDialog();
            }else {
                rewardAlertDialog = new ShareSuccessDialog(shareManager.activity, question);
            }
            // Only the three lookups can yield null. In that case no dialog appears, but the score
            // has already been raised.
            if(rewardAlertDialog != null){
                rewardAlertDialog.show();
            }
             Log.e("support", "onComplete" + status);
        }else{
            Log.e("support", "onComplete" + status);

        }
        // Whatever the code, every listener on the shared service is dropped, this one included.
        ShareManager.socialService.getConfig().cleanListeners();

    }
}
