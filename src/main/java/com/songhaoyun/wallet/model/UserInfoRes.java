/*
 * Balance reply holding three score totals parsed by Gson; a missing total reads as 0.
 */
package com.songhaoyun.wallet.model;

public class UserInfoRes extends BaseRes<UserInfoRes.UserInfo> {

    public static class UserInfo {

        private int scoreBalance, useScore, lockScore;

        public int getScoreBalance() { return scoreBalance; }
        public int getUseScore() { return useScore; }
        public int getLockScore() { return lockScore; }
    }
}
