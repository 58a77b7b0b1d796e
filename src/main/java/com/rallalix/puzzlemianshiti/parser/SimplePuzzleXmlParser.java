/*
 * Runs the same pull-parser walk as the full puzzle parser, but fills ContentItem objects and
 * reads only the id, text, image URL, options and correct score. Options keep their raw text with
 * no letter in front. A dataend value of "1" gives null, and so does any exception. Otherwise the
 * result is the list of every puzzle element closed before the end of the document.
 */
package com.rallalix.puzzlemianshiti.parser;

import android.util.Log;
import android.util.Xml;

import com.rallalix.puzzlemianshiti.d.ContentItem;
import com.rallalix.puzzlemianshiti.util.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SimplePuzzleXmlParser {
    public static final String TAG = "QuestionPULLXMLParser";
    public static List<ContentItem> parseSimplePuzzles(InputStream inputStream){
        // Set on START_DOCUMENT, which comes before any tag event.
        List<ContentItem> puzzles = null;
        ContentItem puzzle = null;
        int answerCounter = -1;
        // 正确答案之前的选项个数，即正确答案的下标
        int correctCounter = 0;
        // 由android.util.Xml创建一个XmlPullParser实例
        XmlPullParser parser = Xml.newPullParser();

        try {
            // 设置输入流
            parser.setInput(inputStream,"UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:// 判断当前事件是否为文档开始事件
                        puzzles = new ArrayList<ContentItem>();
                        Log.d(TAG, "START_DOCUMENT");
                        break;
                    case XmlPullParser.START_TAG:// 判断当前事件是否为标签元素开始事件
                        // Tags not named in this chain, such as analysis or the other score tags,
                        // are ignored by this parser.
                        if (parser.getName().equals("dataend")) {
                            // dataend为1时不返回数据
                            if(parser.nextText().equals("1")) return null;
                        } else if (parser.getName().equals("puzzle")) {// 判断开始标签元素是否是puzzle
                            Logger.log(TAG, "PUZZLE");
                            puzzle = new ContentItem();
                        } else if (parser.getName().equals("id")) {
                            Logger.log(TAG, "ID");
                            // Non-numeric id text makes parseInt throw; the catch below turns that
                            // into a null result.
                            puzzle.setId(Integer.parseInt(parser.nextText()));
                        }  else if (parser.getName().equals("text")) {
                            Logger.log(TAG, "TEXT");
                            puzzle.setContent(parser.nextText());
                        } else if (parser.getName().equals("imgurl")) {
                            Logger.log(TAG, "IMGURL");
                            puzzle.setImageUrl(parser.nextText());
                        } else if (parser.getName().equals("correct")) {
                            answerCounter++;
                            Logger.log(TAG, "CORRECT");
                            // Options keep document order, so the stored correct index is the
                            // number of answer tags before the correct one; e.g. answer, correct,
                            // answer stores index 1.
                            puzzle.getOptions().add(parser.nextText());
                            puzzle.setCorrectAnswer(correctCounter);
                        }  else if (parser.getName().equals("answer")) {
                            answerCounter++;
                            correctCounter++;
                            Logger.log(TAG, "ANSWER");
                            puzzle.getOptions().add(parser.nextText());
                        } else if (parser.getName().equals("correctScore")) {
                            Logger.log(TAG, "CORRECT_SCORE");
                            puzzle.setCorrectScore(Integer.parseInt(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:// 判断当前事件是否为标签元素结束事件
                        // The counters reset so the next puzzle's correct index starts again from
                        // zero.
                        if (parser.getName().equals("puzzle")) {
                            puzzles.add(puzzle);
                            answerCounter = -1;
                            correctCounter = 0;
                        } break;
                }
                eventType = parser.next();// 进入下一个元素并触发相应事件
            }
            // Reached only when END_DOCUMENT arrives without a dataend of "1".
            return puzzles;
        } catch (Exception e) {
            Logger.log(TAG, "some errors in parser" + e.getMessage());
        }
        return null;
    }
}
