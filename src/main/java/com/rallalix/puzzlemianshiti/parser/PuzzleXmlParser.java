/*
 * Turns an XML stream of puzzle elements into Topic objects with a pull parser. The loop walks
 * events in document order. A puzzle start tag creates a new Topic, child tags fill its fields
 * through nextText, and the puzzle end tag adds it to the list and resets the option counters. A
 * dataend tag whose text is "1" stops parsing and yields null. Any exception is logged and also
 * yields null, so callers get either the parsed list or null.
 */
package com.rallalix.puzzlemianshiti.parser;

import android.util.Xml;

import com.rallalix.puzzlemianshiti.d.Topic;
import com.rallalix.puzzlemianshiti.util.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PuzzleXmlParser {
    public static final String TAG = "QuestionPULLXMLParser";
    public static List<Topic> parsePuzzles(InputStream inputStream){
        // Created on START_DOCUMENT, which the parser reports before any tag, so it exists when
        // the first puzzle closes.
        List<Topic> puzzles = null;
        // The puzzle being filled; a child tag before the first puzzle tag would call a setter on
        // null, and the resulting exception ends in the catch with a null result.
        Topic puzzle = null;
        // Zero-based position of the last option read in the current puzzle; starting at -1 gives
        // the first option index 0 and letter A.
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
                        puzzles = new ArrayList<Topic>();
                        Logger.log(TAG, "START_DOCUMENT");
                        break;
                    case XmlPullParser.START_TAG:// 判断当前事件是否为标签元素开始事件
                        // Tags not named in this chain, such as the root element, are skipped,
                        // while their children are still visited by the loop.
                        if (parser.getName().equals("dataend")) {
                            // dataend为1时不返回数据
                            if(parser.nextText().equals("1")) return null;
                        } else if (parser.getName().equals("puzzle")) {// 判断开始标签元素是否是puzzle
                            Logger.log(TAG, "PUZZLE");
                            puzzle = new Topic();
                        } else if (parser.getName().equals("id")) {
                            Logger.log(TAG, "ID");
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the loop's next() moves past this element; non-numeric text
                            // makes parseInt throw, which the catch turns into a null result.
                            puzzle.setTopicId(Integer.parseInt(parser.nextText()));
                        } else if (parser.getName().equals("type")) {
                            Logger.log(TAG, "TYPE");
                            puzzle.setType(parser.nextText());
                        } else if (parser.getName().equals("difficulty")) {
                            Logger.log(TAG, "DIFFICULTY");
                            puzzle.setDifficulty(parser.nextText());
                        } else if (parser.getName().equals("text")) {
                            Logger.log(TAG, "TEXT");
                            puzzle.setText(parser.nextText());
                        } else if (parser.getName().equals("imgurl")) {
                            Logger.log(TAG, "IMGURL");
                            puzzle.setImageUrl(parser.nextText());
                        } else if (parser.getName().equals("correct")) {
                            // The correct option is lettered like any other, and its stored index
                            // is the count of wrong options before it; e.g. answer, answer,
                            // correct gives letters A, B, C and a correct index of 2. If a puzzle
                            // has several correct tags, the last one's index is kept.
                            answerCounter++;
                            Logger.log(TAG, "CORRECT");
                            // The option text gets its letter and "、  " in front, e.g. "B、  text".
                            puzzle.getAnswers().add(indexToLetter(answerCounter)+"、  "+parser.nextText());
                            puzzle.setCorrectAnswer(correctCounter);
                        }  else if (parser.getName().equals("answer")) {
                            answerCounter++;
                            // Only wrong options advance correctCounter, so it matches the correct
                            // option's position when that tag is reached; answers after it leave
                            // the stored index unchanged.
                            correctCounter++;
                            Logger.log(TAG, "ANSWER");
                            puzzle.getAnswers().add(indexToLetter(answerCounter)+"、  "+parser.nextText());
                        } else if (parser.getName().equals("analysis")) {
                            Logger.log(TAG, "ANALYSIS");
                            puzzle.setAnalysis(parser.nextText());
                        } else if (parser.getName().equals("correctScore")) {
                            Logger.log(TAG, "CORRECT_SCORE");
                            puzzle.setCorrectScore(Integer.parseInt(parser.nextText()));
                        } else if (parser.getName().equals("wrongScore")) {
                            Logger.log(TAG, "WRONG_SCORE");
                            puzzle.setWrongScore(Integer.parseInt(parser.nextText()));
                        } else if (parser.getName().equals("skipScore")) {
                            Logger.log(TAG, "SKIP_SCORE");
                            puzzle.setSkipScore(Integer.parseInt(parser.nextText()));
                        } else if (parser.getName().equals("correctAnalysisScore")) {
                            Logger.log(TAG, "CORRECT_ANALYSIS_SCORE");
                            puzzle.setCorrectAnalysisScore(Integer.parseInt(parser.nextText()));
                        } else if (parser.getName().equals("wrongAnalysisScore")) {
                            Logger.log(TAG, "WRONG_ANALYSIS_SCORE");
                            puzzle.setWrongAnalysisScore(Integer.parseInt(parser.nextText()));
                        } else if (parser.getName().equals("dirrectAnalysisScore")) {
                            Logger.log(TAG, "DIRRECT_ANALYSIS_SCORE");
                            puzzle.setDirectAnalysisScore(Integer.parseInt(parser.nextText()));
                        } else if (parser.getName().equals("shareScore")) {
                            Logger.log(TAG, "SHARE_SCORE");
                            puzzle.setShareScore(Integer.parseInt(parser.nextText()));
                        } else if (parser.getName().equals("shareCount")) {
                            // shareCount and collectCount are read without a log line.
                            puzzle.setShareCount(Integer.parseInt(parser.nextText()));
                        } else if (parser.getName().equals("collectCount")) {
                            puzzle.setCollectCount(Integer.parseInt(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:// 判断当前事件是否为标签元素结束事件
                        // Resetting both counters here keeps lettering and the correct index from
                        // carrying over into the next puzzle.
                        if (parser.getName().equals("puzzle")) {
                            puzzles.add(puzzle);
                            answerCounter = -1;
                            correctCounter = 0;
                        } break;
                }
                eventType = parser.next();// 进入下一个元素并触发相应事件
            }
            return puzzles;
        } catch (Exception e) {
            Logger.log(TAG, "some errors in parser" + e.getMessage());
        }
        return null;
    }
    /**
     * Maps 0 to 'A', 1 to 'B' and so on, by adding the index to the character code of 'A'.
     */
    private static char indexToLetter(int index) {

        return (char) ('A' + index);
    }
}
