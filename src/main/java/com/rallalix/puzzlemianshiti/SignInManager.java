/*
 * Requests a sign-in from the server and parses the XML reply. signIn starts a SignInTask, which
 * reads the last stored timestamp, fetches the check-in URL and passes the stream to
 * parseResponse. The task then reports a SignInEntity, or null, to the callback on the main
 * thread. PREF_KEY names the preference where the task keeps the server's timestamp between runs.
 */
package com.rallalix.puzzlemianshiti;

import android.content.Context;
import android.util.Xml;

import com.rallalix.puzzlemianshiti.util.Logger;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class SignInManager {

    public static final String TAG = "SignInManager";
    public static final String PREF_KEY = "sign_in_tag";
    Context context;

    public SignInManager(Context context){
        super();
        this.context = context;
    }

    public void signIn(SignInCallback callback){

        // Each call starts a new task, and execute must be called from the main thread. The
        // callback may be null, in which case the result is dropped.
        new SignInTask(this,callback).execute();

    }

    /**
     * Tags are matched by name at any depth, so nesting is not checked. A missing tag leaves its
     * field null or 0, and a repeated tag overwrites the earlier value.
     */
    SignInEntity parseResponse(InputStream response){
        SignInEntity entity = null;

        XmlPullParser parser = Xml.newPullParser();

        try {
            parser.setInput(response,"UTF-8");
            int eventType = parser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT){
                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        // The parser begins at START_DOCUMENT, so the entity exists before the
                        // first tag is read.
                        entity = new SignInEntity();
                        Logger.info(TAG,"START_DOCUMENT");
                        break;
                    case XmlPullParser.START_TAG:
                        if(parser.getName().equals("title")){
                            entity.setTitle(parser.nextText());
                        }else if (parser.getName().equals("totalscore")){
                            // Numeric text is trimmed before parsing. Text like "12a", or an empty
                            // tag, throws NumberFormatException, which the catch turns into a null
                            // result.
                            entity.setTotalScore(Integer.parseInt(parser.nextText().trim()));
                        }else if (parser.getName().equals("reward")) {
                            entity.setReward(Integer.parseInt(parser.nextText().trim()));
                        }else if (parser.getName().equals("timestamp")) {
                            entity.setTimestamp(parser.nextText());
                        }else if ((parser.getName().equals("checkinResult"))) {
                            entity.setCheckinResult(Integer.parseInt(parser.nextText().trim()));
                        }
                        break;
                    default:
                        break;
                }
                // nextText leaves the parser on the END_TAG of the element it read, so next()
                // steps past that end tag and skips no sibling.
                eventType = parser.next();
                }
        } catch (Exception e) {

            // Any failure discards the partial data, so callers get either null or an entity built
            // from the whole reply.
            Logger.info(TAG, "some errors in parser");
            entity = null;
        }
        return entity;
    }


    /**
     * This is a mutable holder filled by parseResponse; its toString is what SignInTask logs after
     * each parse.
     */
    public static class SignInEntity {
        private String timestamp;

        private String title;

        private int reward;

        private int totalScore;

        private int checkinResult;

        public String getTimestamp() {
            return timestamp;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getTitle() {
            return title;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getReward() {
            return reward;
        }

        public void setCheckinResult(int checkinResult) {
            this.checkinResult = checkinResult;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public int getCheckinResult() {
            return checkinResult;
        }

        @Override
        public String toString() {
            return "SignInEntity{" +
                    "timeStamp='" + timestamp + '\'' +
                    ", title='" + title + '\'' +
                    ", reward=" + reward +
                    ", totalScore=" + totalScore +
                    ", checkinResult=" + checkinResult +
                    '}';
        }


    }


    public interface SignInCallback{
        public void onSignInResult(SignInEntity entity);
    }

}
