package com.songhaoyun.wallet.model;

import java.util.List;

public class ScoreRes extends BaseRes<List<ScoreRes.ScoreBean>> {

    public static class ScoreBean {

        private String remark;
        private int score;
        private String time;

        @Override
        public String toString() {
            return remark + " " + score + " " + time;
        }
    }
}
