/*
 * Score-record reply. Each record prints as remark, score and time separated by spaces, for
 * example mug -200 12-02.
 */
package com.songhaoyun.wallet.model;

import java.util.List;

public class ScoreRes extends BaseRes<List<ScoreRes.ScoreBean>> {

    public static class ScoreBean {

        private String remark, time;
        private int score;

        @Override
        public String toString() {
            return remark + " " + score + " " + time;
        }
    }
}
